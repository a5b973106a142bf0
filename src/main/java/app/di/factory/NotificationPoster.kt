/*
 * Posts each notification it receives through the service's NotificationManager under one fixed
 * id, so every new notification replaces the one shown before.
 */
package app.di.factory

import android.app.Notification
import app.util.notificationManager
import com.solvotro.breakthrough.download.DownloadsService
import io.reactivex.functions.Consumer

class NotificationPoster(
        val service: DownloadsService
) : Consumer<Notification> {

    override fun accept(notification: Notification) {
        service.notificationManager.notify(2, notification)
    }

}
