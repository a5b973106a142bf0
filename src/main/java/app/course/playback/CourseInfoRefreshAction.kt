package app.course.playback

import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel

/**
 * Each run reloads the track progress map.
 */
class CourseInfoRefreshAction(private val viewModel: CourseInfoViewModel) : io.reactivex.functions.Action {
	override fun run() {
		viewModel.loadTrackProgressMap()
	}
}
