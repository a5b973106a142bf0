package app.course.player.state

import com.solvotro.breakthrough.core.courses.dtos.BonusContentDto

sealed class BonusEvent {
    /**
     * Content is nullable, so Init may carry no bonus content.
     */
    data class Init(val bonusContent: BonusContentDto?) : BonusEvent()
    data class MiniPlayerVisibility(val visibility: Boolean) : BonusEvent()
}
