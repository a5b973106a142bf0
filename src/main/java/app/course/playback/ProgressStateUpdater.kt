package app.course.playback

import app.course.player.state.CourseViewState
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel

/**
 * Replaces the whole downloadProgressMap. No entries are merged with the previous map.
 */
class ProgressStateUpdater(private val viewModel: CourseInfoViewModel) : l.a.a0.f<Map<String, Int>> {
	override fun a(tracks: Map<String, Int>) {
		val state = viewModel.state as CourseViewState
		val newState = state.copy(downloadProgressMap = tracks)
		// state is assigned before emitting, so subscribers reading viewModel.state see the
		// emitted value.
		viewModel.state = newState
		viewModel.stateSubject.onNext(newState)
	}
}
