/*
 * Maps a track to a Single of the track paired with its progress meta. toSingle with a default
 * turns an empty lookup into zero progress for that id instead of an error.
 */
package app.course.playback

import app.courses.model.TrackMeta
import com.solvotro.breakthrough.core.courses.dtos.TrackDto
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Reads the stored meta for the next track and pairs it with that track.
 */
class NextTrackMetaLoader(private val viewModel: CourseInfoViewModel) : Function<TrackDto, Single<Pair<TrackDto, TrackMeta>>> {
	override fun apply(nextTrack: TrackDto): Single<Pair<TrackDto, TrackMeta>> {
		// TrackMeta(nextTrack.id, 0) is the zero-progress meta for the same id.
		return viewModel.dao.observeProgress(nextTrack.id)
			.toSingle(TrackMeta(nextTrack.id, 0))
			.map(PairWithTrack(nextTrack))
	}
}
