/*
 * Passes only ResultEvent.TrackUpdate items; null and other events test false.
 */
package app.course.playback

import app.di.interceptor.ResultEvent
import io.reactivex.functions.Predicate

object TrackUpdatePredicate : Predicate<Any?> {
  override fun test(o: Any?): Boolean {
    return o is ResultEvent.TrackUpdate
  }
}
