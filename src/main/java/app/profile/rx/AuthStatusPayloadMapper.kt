/*
 * Reduces an AuthStatus event to just its isLoggedIn flag for the operators that follow.
 */
package app.profile.rx

import app.di.interceptor.ResultEvent
import io.reactivex.functions.Function

object AuthStatusPayloadMapper : Function<ResultEvent.AuthStatus, Boolean> {
    override fun apply(status: ResultEvent.AuthStatus): Boolean {
        return status.isLoggedIn
    }
}
