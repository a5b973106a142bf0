/*
 * Casts each stream item to ResultEvent.AuthStatus; a null or any other item makes the cast throw.
 */
package app.course.playback

import app.di.interceptor.ResultEvent
import io.reactivex.functions.Function

object AuthStatusCastFunction : Function<Any?, Any> {
  override fun apply(t: Any?): Any {
    return t as ResultEvent.AuthStatus
  }
}
