package app.course.playback

import app.di.interceptor.ResultEvent
import io.reactivex.functions.Function

object AuthStatusValueFunction : Function<Any, Any> {
  override fun apply(t: Any): Any {
    // Maps an AuthStatus event to its isLoggedIn flag; other types throw.
    return (t as ResultEvent.AuthStatus).isLoggedIn
  }
}
