/*
 * Passes only events that are ResultEvent.AuthStatus, so AuthStatusCaster's cast then succeeds.
 */
package app.profile.rx

import app.di.interceptor.ResultEvent
import io.reactivex.functions.Predicate

object IsAuthStatusPredicate : Predicate<Any> {
    override fun test(event: Any): Boolean {
        return event is ResultEvent.AuthStatus
    }
}
