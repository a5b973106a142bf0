/*
 * Marks one track of the loaded course as fully played. It saves full progress for the track in
 * the local DAO, posts the same progress to the course service, and returns the track to play
 * next. The local save runs synchronously inside call, while the remote post is subscribed on the
 * view model's schedulers and bound to its lifecycle.
 */
package app.course.playback

import app.courses.model.TrackMeta
import com.solvotro.breakthrough.core.courses.dtos.TrackDto
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import java.util.concurrent.Callable
import app.util.applySchedulers

/**
 * Looks up trackId in the course, records it as played to its full length, and returns the track
 * after it, or null.
 */
class MarkTrackCompletedCallable(
	private val viewModel: CourseInfoViewModel,
	private val trackId: String,
	private val currentTrackId: String,
) : Callable<TrackDto?> {
	override fun call(): TrackDto? {
		val state = viewModel.state
		// Sessions are flattened in order, so the next track after a session's last one is the
		// first track of the following session.
		val tracks = state.course?.sessions
			?.flatMap { session -> session.tracks }
			?: emptyList()
		// Takes the first track with a matching id; with no course loaded, the list is empty and
		// track is null.
		var track: TrackDto? = tracks.find { t -> t.id == trackId }
		// indexOf returns -1 when no track matched, giving 0. Example: a match at index 2 gives 3.
		val nextTrackIndex: Int = tracks.indexOf(track) + 1
		track?.let { trackEntity: TrackDto ->
			// Progress is saved as the full trackTimeMillis, which TrackProgressLoader treats as
			// played to the end.
			viewModel.dao.saveProgress(TrackMeta(trackEntity.id, trackEntity.trackTimeMillis))
			val single = viewModel.coursesService.postTrackProgress(trackEntity.id, trackEntity.trackTimeMillis)
				.applySchedulers(viewModel.schedulersProvider)
			val subscription = single.subscribe(NoOpConsumer.first, ErrorFunctionConsumer(ErrorLogFunctionReference))
			viewModel.bindToLifecycle(subscription)
		}
		// The following track is only returned when the matched track is the current one
		track = if (track?.id == currentTrackId) tracks.getOrNull(nextTrackIndex) else null
		// Example: with three tracks and the current one at index 2, nextTrackIndex is 3 and
		// getOrNull gives null. A track that was not found also yields null.
		return track
	}
}
