package app.course.playback

import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import io.reactivex.functions.Action

/**
 * Each run reloads the track progress map, the same as CourseInfoRefreshAction.
 */
class CourseInfoRefreshAction2(private val viewModel: CourseInfoViewModel) : Action {
	override fun run() {
		viewModel.loadTrackProgressMap()
	}
}
