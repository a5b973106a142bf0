/*
 * Immutable course screen state that starts out loading and collapsed, with no course, no error
 * and empty progress maps.
 */
package app.course.player.state

import app.download.ProgressUpdate
import app.courses.model.TrackMeta
import com.solvotro.breakthrough.core.courses.dtos.CourseDto

data class CourseViewState(
    val isLoading: Boolean = true,
    val errorMessage: String? = null,
    val course: CourseDto? = null,
    val completeCourse: CourseDto? = null,
    val isPageLoadCompleted: Boolean = false,
    val isExpanded: Boolean = false,
    val downloadProgressMap: Map<String, ProgressUpdate> = mapOf(),
    val trackProgressMap: Map<String, TrackMeta> = mapOf()
) {
    /**
     * Gives the same text as the generated data-class toString except for the ViewState prefix,
     * which BonusViewState also uses, so the text alone doesn't tell the two states apart.
     */
    override fun toString(): String =
        "ViewState(isLoading=$isLoading, errorMessage=$errorMessage, course=$course, " +
            "completeCourse=$completeCourse, isPageLoadCompleted=$isPageLoadCompleted, " +
            "isExpanded=$isExpanded, downloadProgressMap=$downloadProgressMap, " +
            "trackProgressMap=$trackProgressMap)"
}
