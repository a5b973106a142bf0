package app.courses.model

/**
 * Groups a track's ids and URL with its DownloadInfo; compared by value.
 */
data class FileInfo(
    val trackId: String,
    val name: String,
    val courseId: String,
    val url: String,
    val downloadInfo: DownloadInfo
)
