/*
 * Starts playback from a (TrackDto, TrackMeta) pair: it reloads the progress map, then plays the
 * track from its stored progress.
 */
package app.course.playback

import app.courses.model.TrackMeta
import com.solvotro.breakthrough.core.courses.dtos.TrackDto
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import io.reactivex.functions.Consumer

internal class CurrentTrackConsumer<T>(private val viewModel: CourseInfoViewModel) : Consumer<Any> {
  override fun accept(trackPair: Any) {
    // Only the Pair type is checked at runtime, so wrong element types fail later, when first or
    // second is used.
    trackPair as Pair<TrackDto, TrackMeta>
    viewModel.loadTrackProgressMap()
    viewModel.playTrack(trackPair.first, trackPair.second.trackProgress, false)
  }
}
