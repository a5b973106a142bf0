/*
 * Chooses the notification for a progress update: DOWNLOADING and COMPLETE updates get a progress
 * notification built from the update itself, and every other state gets the general downloads
 * notification.
 */
package app.di.factory

import android.app.Notification
import app.course.player.state.DownloadStatus
import app.download.ProgressUpdate
import com.solvotro.breakthrough.download.DownloadsService
import com.solvotro.breakthrough.download.buildProgressNotification
import io.reactivex.functions.Function

class ServiceStateMapper(val service: DownloadsService) :
        Function<ProgressUpdate, Notification> {

    override fun apply(update: ProgressUpdate): Notification {
        val states = arrayOf(DownloadStatus.DOWNLOADING, DownloadStatus.COMPLETE)
        return if (update.state in states) {
            service.buildProgressNotification(update)
        } else {
            service.buildDownloadsNotification()
        }
    }

}
