/*
 * Casts each item to ResultEvent.PlayVideo; a null or another event type makes it throw.
 */
package app.course.playback

import app.di.interceptor.ResultEvent
import io.reactivex.functions.Function

object PlayVideoCastFunction : Function<Any?, Any> {
  override fun apply(t: Any?): Any {
    return t as ResultEvent.PlayVideo
  }
}
