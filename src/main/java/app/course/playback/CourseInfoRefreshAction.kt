package app.course.playback

import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel

/**
 * Each run calls refreshProgress on the view model.
 */
class CourseInfoRefreshAction(private val viewModel: CourseInfoViewModel) : l.a.a0.a_2 {
	override fun run() {
		viewModel.refreshProgress()
	}
}
