/*
 * Casts each item to ResultEvent.TrackUpdate; a null or another event type makes the cast throw.
 */
package app.course.playback

import app.di.interceptor.ResultEvent
import io.reactivex.functions.Function

object TrackUpdateCastFunction : Function<Any?, Any> {
  override fun apply(t: Any?): Any {
    return t as ResultEvent.TrackUpdate
  }
}
