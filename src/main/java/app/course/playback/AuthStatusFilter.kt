/*
 * Passes only items that are ResultEvent.AuthStatus; null and every other event test false.
 */
package app.course.playback

import app.di.interceptor.ResultEvent
import io.reactivex.functions.Predicate

object AuthStatusFilter : Predicate<Any?> {
  override fun test(o: Any?): Boolean {
    return o is ResultEvent.AuthStatus
  }
}
