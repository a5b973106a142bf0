/*
 * Tests true only for ResultEvent.PlayVideo items; null and all other events are rejected.
 */
package app.course.playback

import app.di.interceptor.ResultEvent
import io.reactivex.functions.Predicate

object PlayVideoPredicate : Predicate<Any?> {
  override fun test(o: Any?): Boolean {
    return o is ResultEvent.PlayVideo
  }
}
