/*
 * Reads isLoggedIn from an AuthStatus item and returns it boxed as Any; other item types throw.
 */
package app.course.playback

import app.di.interceptor.ResultEvent
import io.reactivex.functions.Function

object EventValueFunction : Function<Any, Any> {
  override fun apply(t: Any): Any {
    return (t as ResultEvent.AuthStatus).isLoggedIn
  }
}
