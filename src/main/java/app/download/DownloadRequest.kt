package app.download

/**
 * The information necessary to download something.
 */
data class DownloadRequest(val trackId: String, val source: String, val courseId: String, val name: String)
