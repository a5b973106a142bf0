package app.course.playback

import app.courses.model.TrackMeta
import app.course.player.state.PlayerEvent
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import kotlin.math.abs
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * playerEvent must be PlayerEvent.PlayTrack, otherwise the cast throws ClassCastException.
 */
class TrackProgressLoader(
	private val viewModel: CourseInfoViewModel,
	private val playerEvent: PlayerEvent
) : Function<TrackMeta, Single<Pair<TrackMeta, Map<String, TrackMeta>?>>> {
	override fun apply(trackMeta: TrackMeta): Single<Pair<TrackMeta, Map<String, TrackMeta>?>> {
		val trackTime = (playerEvent as PlayerEvent.PlayTrack).track.trackTimeMillis
		// Example with trackTime 60000: progress 30000 resumes as is; progress 59999, 60000 or a
		// negative value resets.
		val resultSingle: Single<Pair<TrackMeta, Map<String, TrackMeta>?>> =
			if (trackMeta.trackProgress >= 0 &&
				abs(trackTime - trackMeta.trackProgress) > 1
			) {
				//don't modify trackMap for a partially played track
				Single.just(Pair(trackMeta, null))
			} else {
				//reset when played until the end or when there is no progress yet
				viewModel.dao.deleteTrackProgress(trackMeta.id)
				viewModel.loadTrackMetaMap().map(TrackProgressPairer(trackMeta))
			}
		return resultSingle
	}
}
