/*
 * Immutable value bundling a track id, course id, URL and DownloadInfo.
 */
package app.courses.model

data class FileInfo(
    @JvmField val trackId: String,
    @JvmField val name: String,
    @JvmField val courseId: String,
    @JvmField val url: String,
    @JvmField val downloadInfo: DownloadInfo
)
