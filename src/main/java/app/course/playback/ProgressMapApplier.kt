/*
 * Consumes a progress lookup result: a non-null map replaces the view model's track progress map
 * and is emitted, then playback starts.
 */
package app.course.playback

import app.courses.model.TrackMeta
import app.course.player.state.PlayerEvent
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import io.reactivex.functions.Consumer

class ProgressMapApplier(
	private val viewModel: CourseInfoViewModel,
	private val playerEvent: PlayerEvent
) : Consumer<Pair<TrackMeta, Map<String, TrackMeta>?>> {
	override fun accept(tuple: Pair<TrackMeta, Map<String, TrackMeta>?>) {
		val progressMap = tuple.second
		// A null map leaves state untouched, but playback still proceeds.
		progressMap?.let {
			val state = viewModel.state
			val newState = state.copy(trackProgressMap = it)
			viewModel.state = newState
			viewModel.stateSubject.onNext(newState)
		}
		// The cast throws ClassCastException unless the event is PlayTrack.
		viewModel.playTrack((playerEvent as PlayerEvent.PlayTrack).track, tuple.first.trackProgress, true)
	}
}
