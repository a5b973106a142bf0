/*
 * Enumerates five download states, from QUEUED through COMPLETE or ERROR, plus NONE.
 */
package app.course.player.state

enum class DownloadStatus {
    QUEUED, DOWNLOADING, COMPLETE, ERROR, NONE
}
