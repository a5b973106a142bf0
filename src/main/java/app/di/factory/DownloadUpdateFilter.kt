/*
 * Stateless RxJava predicate shared as one object; it is a plain is-check on the event's runtime
 * type.
 */
package app.di.factory

import app.di.interceptor.ResultEvent.DownloadUpdate
import io.reactivex.functions.Predicate

/**
 * Passes only DownloadUpdate events from an untyped stream, so a later cast succeeds.
 */
object DownloadUpdateFilter : Predicate<Any> {

    override fun test(event: Any): Boolean {
        return event is DownloadUpdate
    }
}
