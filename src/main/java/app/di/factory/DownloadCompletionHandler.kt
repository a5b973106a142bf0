/*
 * RxJava consumer that calls processQueue once for every update it receives. The update itself is
 * never read, so it acts on any update passed in.
 */
package app.di.factory

import app.di.interceptor.ResultEvent.DownloadUpdate
import io.reactivex.functions.Consumer

/**
 * Once an item completes, the repository looks for the next queued or failed one.
 */
class DownloadCompletionHandler(val repository: DownloadsRepository) : Consumer<DownloadUpdate> {

    override fun accept(update: DownloadUpdate) {
        repository.processQueue()
    }

}
