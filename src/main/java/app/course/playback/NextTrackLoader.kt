/*
 * Pairs a track with its stored progress. It looks up the track's TrackMeta in the DAO, falls back
 * to progress 0 when none is stored, and returns a Single of the pair.
 */
package app.course.playback

import app.courses.model.TrackMeta
import com.solvotro.breakthrough.core.courses.dtos.TrackDto
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import io.reactivex.functions.Function

internal class NextTrackLoader<T, R>(private val viewModel: CourseInfoViewModel) : Function<Any, Any> {
  override fun apply(t: Any): Any {
    val track = t as TrackDto
    return viewModel.dao.observeProgress(track.id).toSingle(TrackMeta(track.id, 0)).map(TrackPairFunction<Any, Any>(track))
  }
}
