/*
 * Immutable bonus screen state holding the listed bonus tracks and mini-player visibility,
 * defaulting to empty and hidden.
 */
package app.course.player.state

import com.solvotro.breakthrough.core.courses.dtos.BonusTrackDto

data class BonusViewState(
    val bonusTracks: List<BonusTrackDto> = listOf(),
    val miniPlayerVisibility: Boolean = false,
) {
    override fun toString(): String =
        "ViewState(bonusTracks=$bonusTracks, miniPlayerVisibility=$miniPlayerVisibility)"
}
