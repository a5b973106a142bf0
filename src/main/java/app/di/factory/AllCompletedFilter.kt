/*
 * Passes only download updates of type ALL_ITEMS_COMPLETED, which DownloadsRepository.processQueue
 * posts when no queued or failed track remains.
 */
package app.di.factory

import app.di.interceptor.DownloadUpdateType
import app.di.interceptor.ResultEvent.DownloadUpdate
import io.reactivex.functions.Predicate

object AllCompletedFilter : Predicate<DownloadUpdate> {

    override fun test(update: DownloadUpdate): Boolean {
        return update.type == DownloadUpdateType.ALL_ITEMS_COMPLETED
    }

}
