package app.download

interface DownloadQueue {
    /**
     * Takes a batch of requests; cancel and pause likewise address several request ids at once.
     */
    fun enqueue(request: List<DownloadRequest>)
    fun completionEvents(): io.reactivex.Completable
    fun cancel(requestId: List<String>?)
    fun pause(requestId: List<String>)
    /** Shows again the stored download state of these tracks and carries on with the queue. */
    fun resume(requestId: List<String>)
}
