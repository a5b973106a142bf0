package app.courses.model

import app.course.player.state.DownloadStatus

/**
 * Defaults are status NONE and progress and requestId 0; error is never null.
 */
data class DownloadInfo(
    val progress: Int = 0,
    val requestId: Long = 0,
    val status: DownloadStatus = DownloadStatus.NONE,
    val error: String = ""
)
