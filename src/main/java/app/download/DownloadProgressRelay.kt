package app.download

import io.reactivex.Observable
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject

/**
 * Publishes the download progress events on a channel that is public to any consumer.
 */
class DownloadProgressRelay : DownloadProgressSource {

    /**
     * PublishSubject keeps no history: a subscriber sees only updates published after it
     * subscribes, so earlier progress is missed.
     */
    private val progressSubject: PublishSubject<ProgressUpdate> = PublishSubject.create<ProgressUpdate>()

    /** Selects only the progress events for the given download ids, or all events when ids is null.*/
    override fun progressFor(ids: List<String>?): Observable<ProgressUpdate> {
        // An empty list is not null, so it filters out every update and the result emits nothing.
        return ids?.let {
            progressSubject.filter(ProgressIdFilter(ids))
        } ?: progressSubject
    }

    /**
     * Compares the id attached to the progress event against the desired ids.
     */
    internal class ProgressIdFilter(val ids: List<String>) : Predicate<ProgressUpdate> {
        override fun test(update: ProgressUpdate): Boolean {
            return ids.contains(update.downloadId)
        }
    }

    override fun publishProgress(progress: ProgressUpdate) {
        progressSubject.onNext(progress)
    }
}
