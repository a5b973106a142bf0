/*
 * Stateless RxJava predicate, shared as one object, that keeps download updates of type
 * ITEM_COMPLETED, the type DownloadObserver posts for each finished file.
 */
package app.di.factory

import app.di.interceptor.DownloadUpdateType
import app.di.interceptor.ResultEvent.DownloadUpdate
import io.reactivex.functions.Predicate

/**
 * Passes only the update telling that one queued item finished downloading.
 */
object DownloadCompletedFilter : Predicate<DownloadUpdate> {

    override fun test(update: DownloadUpdate): Boolean {
        return update.type == DownloadUpdateType.ITEM_COMPLETED
    }

}
