/*
 * Replaces the view model's download progress map with each incoming map, stores the new state and
 * emits it to stateSubject subscribers.
 */
package app.course.playback

import app.download.ProgressUpdate
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import io.reactivex.functions.Consumer

class ProgressStateUpdater(private val viewModel: CourseInfoViewModel) : Consumer<Map<String, ProgressUpdate>> {
	override fun accept(tracks: Map<String, ProgressUpdate>) {
		val state = viewModel.state
		val newState = state.copy(downloadProgressMap = tracks)
		viewModel.state = newState
		viewModel.stateSubject.onNext(newState)
	}
}
