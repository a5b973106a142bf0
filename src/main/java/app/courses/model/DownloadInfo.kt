/*
 * Holds download state, and a call with no arguments gives progress 0, requestId 0 and status
 * NONE.
 */
package app.courses.model

import app.course.player.state.DownloadStatus

data class DownloadInfo(
    @JvmField val progress: Int = 0,
    @JvmField val requestId: Long = 0,
    @JvmField val status: DownloadStatus = DownloadStatus.NONE,
    @JvmField val error: String = ""
)
