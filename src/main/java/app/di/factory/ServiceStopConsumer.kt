/*
 * Stops the downloads service on each DownloadUpdate it receives, without looking at the update's
 * contents, null included.
 */
package app.di.factory

import app.di.interceptor.ResultEvent.DownloadUpdate
import com.solvotro.breakthrough.download.DownloadsService
import io.reactivex.functions.Consumer

class ServiceStopConsumer(val service: DownloadsService) : Consumer<DownloadUpdate> {

    override fun accept(update: DownloadUpdate?) {
        service.stopSelf()
    }

}
