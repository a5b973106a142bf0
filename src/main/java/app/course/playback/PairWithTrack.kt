/*
 * Maps a stored TrackMeta to a pair with the captured TrackDto first, so both values travel
 * downstream together.
 */
package app.course.playback

import app.courses.model.TrackMeta
import com.solvotro.breakthrough.core.courses.dtos.TrackDto
import io.reactivex.functions.Function

class PairWithTrack(private val track: TrackDto) : Function<TrackMeta, Pair<TrackDto, TrackMeta>> {
	override fun apply(trackMeta: TrackMeta): Pair<TrackDto, TrackMeta> {
		return Pair(track, trackMeta)
	}
}
