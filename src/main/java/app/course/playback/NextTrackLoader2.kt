package app.course.playback

import app.courses.model.TrackMeta
import com.solvotro.breakthrough.core.courses.dtos.TrackDto
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel

/**
 * Reads the stored meta for the next track and pairs it with that track.
 */
class NextTrackLoader2(private val viewModel: CourseInfoViewModel) : l.a.a0.n_2<TrackDto, l.a.u<Pair<TrackDto, TrackMeta>>> {
	override fun f(nextTrack: TrackDto): l.a.u<Pair<TrackDto, TrackMeta>> {
		// TrackMeta(nextTrack.id, 0) is the zero-progress meta for the same id.
		return viewModel.dao.getTrackMeta(nextTrack.id)
			.c(TrackMeta(nextTrack.id, 0))
			.g(PairWithTrack(nextTrack))
	}
}
