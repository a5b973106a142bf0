package app.course.playback

import app.courses.model.TrackMeta
import app.course.player.state.PlayerEvent
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import kotlin.math.abs

/**
 * playerEvent must be PlayerEvent.PlayTrack, otherwise the cast throws ClassCastException.
 */
class TrackProgressLoader(
	private val viewModel: CourseInfoViewModel,
	private val playerEvent: PlayerEvent
) : l.a.a0.n_2<TrackMeta, l.a.u<Pair<TrackMeta, Map<String, Int>?>>> {
	override fun f(trackMeta: TrackMeta): l.a.u<Pair<TrackMeta, Map<String, Int>?>> {
		val trackTime = (playerEvent as PlayerEvent.PlayTrack).track.trackTimeMillis
		// Example with trackTime 60000: progress 30000 resumes as is; progress 59999, 60000 or a
		// negative value resets.
		val resultSingle: l.a.u<Pair<TrackMeta, Map<String, Int>?>> =
			if (trackMeta.trackProgress >= 0 &&
				abs(trackTime - trackMeta.trackProgress) > 1
			) {
				//don't modify trackMap for a partially played track
				l.a.u.f(Pair(trackMeta, null))
			} else {
				//reset when played until the end or when there is no progress yet
				viewModel.dao.resetTrackMeta(trackMeta.id)
				viewModel.loadTrackProgressMap().g(TrackProgressPairer(trackMeta))
			}
		return resultSingle
	}
}
