/*
 * Tests true only for ResultEvent.AuthStatus items, so null and other result events are filtered
 * out.
 */
package app.course.playback

import app.di.interceptor.ResultEvent
import io.reactivex.functions.Predicate

object AuthStatusPredicate : Predicate<Any?> {
  override fun test(o: Any?): Boolean {
    return o is ResultEvent.AuthStatus
  }
}
