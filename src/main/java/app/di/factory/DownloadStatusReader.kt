/*
 * Reads download state from Android's DownloadManager and turns each row into a DownloadInfo with
 * a percent progress, an app-level status and, for failed rows, a localized error message.
 * queryDownloads walks the cursor and calls getErrorMessage for each failed row.
 */
package app.di.factory

import android.app.DownloadManager
import android.content.Context
import app.course.player.state.DownloadStatus
import app.courses.model.DownloadInfo
import app.download.DownloadPathResolver
import app.download.cursor.DownloadCursorInfo
import app.util.downloadManager
import com.solvotro.breakthrough.R

class DownloadStatusReader(
        val context: Context,
        val fileHelper: DownloadPathResolver
) {

    /**
     * Only ERROR_INSUFFICIENT_SPACE gets its own message; every other reason code gets the generic
     * download error string.
     */
    fun getErrorMessage(reason: Int): String {
        val errorId = if (reason == DownloadManager.ERROR_INSUFFICIENT_SPACE)
            R.string.error_download_space_full else R.string.error_download
        return context.getString(errorId)
    }

    /**
     * Returns one DownloadInfo per cursor row, in cursor order; ids DownloadManager no longer
     * knows produce no row. When cursorInfo is given, its cursorSize is set to the row count.
     */
    fun queryDownloads(
        requestIds: List<Long>,
        cursorInfo: DownloadCursorInfo?
    ): List<DownloadInfo> {
        val stats = mutableListOf<DownloadInfo>()
        val query = DownloadManager.Query().setFilterById(*requestIds.toLongArray())
        val downloader = context.downloadManager

        // The block reads the cursor inside apply, and close runs once the reading is done.
        downloader.query(query).apply {
            cursorInfo?.cursorSize = count

            if (moveToFirst()) {
                do {
                    val downloadedSoFar =
                        getLong(getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val totalSize =
                        getLong(getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    val manStatus =
                        getInt(getColumnIndex(DownloadManager.COLUMN_STATUS))
                    val downloadId =
                        getLong(getColumnIndex(DownloadManager.COLUMN_ID))
                    // Pending, running and paused all count as downloading, so a paused transfer
                    // still holds the queue; any status other than these and successful becomes
                    // ERROR.
                    val status = when (manStatus) {
                        DownloadManager.STATUS_PENDING, DownloadManager.STATUS_RUNNING,
                        DownloadManager.STATUS_PAUSED -> DownloadStatus.DOWNLOADING
                        DownloadManager.STATUS_SUCCESSFUL -> DownloadStatus.COMPLETE
                        else -> DownloadStatus.ERROR
                    }

                    // The reason column is read only for failed rows; every other row gets an
                    // empty error string.
                    val error = if (status == DownloadStatus.ERROR)
                        getErrorMessage(
                            getInt(
                                getColumnIndex(
                                    DownloadManager.COLUMN_REASON
                                )
                            )
                        )
                    else ""

                    // Percent is truncated toward zero, e.g. 512 of 2048 bytes gives 25 and 2047
                    // of 2048 gives 99; a zero total gives 0 instead of dividing by zero.
                    val progress =
                        if (totalSize != 0L) (downloadedSoFar.toDouble() / totalSize * 100).toInt() else 0L
                    stats.add(DownloadInfo(progress.toInt(), downloadId, status, error))
                } while (moveToNext())
            }
        }.close()

        return stats
    }

}
