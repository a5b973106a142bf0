package app.course.playback

import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel

/**
 * Each run calls refreshProgress, the same as CourseInfoRefreshAction.
 */
class CourseInfoRefreshAction2(private val viewModel: CourseInfoViewModel) : l.a.a0.a_2 {
	override fun run() {
		viewModel.refreshProgress()
	}
}
