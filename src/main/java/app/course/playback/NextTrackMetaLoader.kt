package app.course.playback

import app.courses.model.TrackMeta
import com.solvotro.breakthrough.core.courses.dtos.TrackDto
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel

/**
 * Reads the stored meta for the next track and pairs it with that track.
 */
class NextTrackMetaLoader(private val viewModel: CourseInfoViewModel) : io.reactivex.functions.Function<TrackDto, io.reactivex.Single<Pair<TrackDto, TrackMeta>>> {
	override fun apply(nextTrack: TrackDto): io.reactivex.Single<Pair<TrackDto, TrackMeta>> {
		// TrackMeta(nextTrack.id, 0) is the zero-progress meta for the same id.
		return viewModel.dao.observeProgress(nextTrack.id)
			.toSingle(TrackMeta(nextTrack.id, 0))
			.map(PairWithTrack(nextTrack))
	}
}
