/*
 * Holds the whole screen state as one immutable value; since every property is val, an update
 * means building a new instance, for example with copy().
 */
package app.course.player.state

import com.solvotro.breakthrough.core.courses.dtos.BonusContentDto
import com.solvotro.breakthrough.core.courses.dtos.CourseDto

/**
 * The defaults describe the first screen: guest mode, sign-in dialog and intro video shown, mini
 * player hidden, no courses, not loading, and all progress values zero.
 */
data class ViewState(
    val signInDialogVisibility: Boolean = true,
    val isGuestMode: Boolean = true,
    val introVideoVisibility: Boolean = true,
    val miniPlayerVisibility: Boolean = false,
    val courses: List<CourseDto> = emptyList(),
    val bonusContent: BonusContentDto? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val selectedPosition: Int? = null,
    val userName: String = "",
    val currentCourseId: String? = null,
    val isPlaying: Boolean = false,
    val progress: Int = 0,
    val bufferProgress: Int = 0,
    val duration: Int = 0,
    val isRefreshing: Boolean = false
)
