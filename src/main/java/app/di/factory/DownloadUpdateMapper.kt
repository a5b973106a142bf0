/*
 * Casts a bus event to DownloadUpdate; any other event type throws ClassCastException, so it
 * follows a type filter.
 */
package app.di.factory

import app.di.interceptor.ResultEvent.DownloadUpdate
import io.reactivex.functions.Function

object DownloadUpdateMapper : Function<Any, DownloadUpdate> {

    override fun apply(event: Any): DownloadUpdate {
        return event as DownloadUpdate
    }

}
