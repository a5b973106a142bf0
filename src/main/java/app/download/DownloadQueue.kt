package app.download

interface DownloadQueue {
    /**
     * Takes a batch of requests; cancel and pause likewise address several request ids at once.
     */
    fun enqueue(request: List<DownloadRequest>)
    fun getCompletionEvents(): l.a.b
    fun cancel(requestId: List<String>)
    fun pause(requestId: List<String>)
}
