/*
 * Passes only progress-cleared events that clear every course or the current item's group.
 */
package app.courses.playback

import app.di.interceptor.ResultEvent
import io.reactivex.functions.Predicate

class CurrentTrackPredicate<T>(private val binder: TrackServiceBinder) : Predicate<T> {

    override fun test(t: T): Boolean {
        val cleared = t as ResultEvent.ProgressCleared
        // With no current item, an event with a null course also passes.
        return cleared.areAllCoursesCleared || cleared.course == binder.currentItem?.groupId
    }
}
