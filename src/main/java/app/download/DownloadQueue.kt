package app.download

import io.reactivex.Completable

interface DownloadQueue {
    /**
     * Takes a batch of requests; cancel and delete likewise address several track ids at once.
     */
    fun enqueue(request: List<DownloadRequest>)
    fun deleteAll(): Completable
    fun cancel(trackIds: List<String>?)
    fun delete(trackIds: List<String>)
    /** Shows again the stored download state of these tracks and carries on with the queue. */
    fun resume(trackIds: List<String>)
}
