/*
 * Casts any event to ResultEvent.AuthStatus; another type throws ClassCastException, so
 * IsAuthStatusPredicate should filter first.
 */
package app.profile.rx

import app.di.interceptor.ResultEvent
import io.reactivex.functions.Function

object AuthStatusCaster : Function<Any, ResultEvent.AuthStatus> {
    override fun apply(event: Any): ResultEvent.AuthStatus {
        return event as ResultEvent.AuthStatus
    }
}
