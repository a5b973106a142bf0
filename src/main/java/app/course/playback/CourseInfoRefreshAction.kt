package app.course.playback

import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel

/**
 * Each run calls refreshProgress on the view model.
 */
class CourseInfoRefreshAction(private val viewModel: CourseInfoViewModel) : io.reactivex.functions.Action {
	override fun run() {
		viewModel.loadTrackProgressMap()
	}
}
