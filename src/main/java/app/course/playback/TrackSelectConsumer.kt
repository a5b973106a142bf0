/*
 * For each selected track pair, reloads the progress map, then plays the track from its stored
 * progress with the flag false.
 */
package app.course.playback

import app.courses.model.TrackMeta
import com.solvotro.breakthrough.core.courses.dtos.TrackDto
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import io.reactivex.functions.Consumer

class TrackSelectConsumer(private val viewModel: CourseInfoViewModel) : Consumer<Pair<TrackDto, TrackMeta>> {
	override fun accept(trackPair: Pair<TrackDto, TrackMeta>) {
		viewModel.loadTrackProgressMap()
		viewModel.playTrack(trackPair.first, trackPair.second.trackProgress, false)
	}
}
