/*
 * Pairs a fixed track with each TrackMeta item to give Pair<TrackDto, TrackMeta>; any other item
 * type throws.
 */
package app.course.playback

import app.courses.model.TrackMeta
import com.solvotro.breakthrough.core.courses.dtos.TrackDto
import io.reactivex.functions.Function

internal class TrackPairFunction<T, R>(private val track: TrackDto) : Function<Any, Any> {
  override fun apply(t: Any): Any {
    return track to t as TrackMeta
  }
}
