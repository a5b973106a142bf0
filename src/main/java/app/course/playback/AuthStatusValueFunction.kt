/*
 * Maps an item, which must be a ResultEvent.AuthStatus, to its isLoggedIn flag; other items throw.
 */
package app.course.playback

import app.di.interceptor.ResultEvent
import io.reactivex.functions.Function

object AuthStatusValueFunction : Function<Any, Boolean> {
  override fun apply(t: Any): Boolean {
    return (t as ResultEvent.AuthStatus).isLoggedIn
  }
}
