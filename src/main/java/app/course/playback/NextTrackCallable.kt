package app.course.playback

import app.courses.model.TrackMeta
import app.course.adapter.ViewEffect
import com.solvotro.breakthrough.core.courses.dtos.TrackDto
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import java.util.concurrent.Callable

/**
 * Stores the tracks up to [track], seeks to the stored progress of [trackId] if it is among them
 * and then returns the track that follows [track].
 */
internal class NextTrackCallable<V>(private val viewModel: CourseInfoViewModel, private val track: TrackDto, private val trackId: String) : Callable<TrackDto?> {
  override fun call(): TrackDto? {
    // A missing course or sessions list yields an empty track list.
    val tracks = viewModel.state.course?.sessions?.flatMap { it.tracks } ?: listOf()
    val index = tracks.indexOfFirst { it.id == track.id }
    // Prefix up to track inclusive: track at index 2 stores three entries, index -1 stores none.
    val tracksMeta = tracks.subList(0, index + 1).map { TrackMeta(it.id, it.trackTimeMillis) }
    val element = tracksMeta.find { it.id == trackId }
    if (index >= 0) {
      viewModel.dao.saveProgressList(tracksMeta)
    }
    // No seek and no next track when trackId is outside that prefix.
    val meta = element ?: return null
    viewModel.postAction(ViewEffect.InitAction("seek_to", meta.trackProgress))
    // Null when track is the last one.
    return tracks.getOrNull(index + 1)
  }
}
