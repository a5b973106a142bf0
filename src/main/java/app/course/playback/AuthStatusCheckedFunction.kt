/*
 * Turns each item into a ResultEvent.AuthStatus by casting, so a null or an item of another type
 * throws.
 */
package app.course.playback

import app.di.interceptor.ResultEvent
import io.reactivex.functions.Function

object AuthStatusCheckedFunction : Function<Any?, Any> {
  override fun apply(t: Any?): Any {
    return t as ResultEvent.AuthStatus
  }
}
