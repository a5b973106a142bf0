package app.course.player.state

import com.solvotro.breakthrough.core.courses.dtos.BonusContentDto

sealed class BonusEvent {
    /**
     * Init carries the bonus content whose tracks are listed.
     */
    data class InitBonus(val bonusContent: BonusContentDto) : BonusEvent()
    data class MiniPlayerVisibilityChanged(val visibility: Boolean) : BonusEvent()
}
