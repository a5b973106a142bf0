/*
 * Bridges ExoPlayer's notification manager to the app's CommunicationBus by turning notification
 * events into NotificationUpdate results.
 */
package app.courses.playback

import android.app.Notification
import app.di.interceptor.ResultEvent
import com.google.android.exoplayer2.ui.PlayerNotificationManager

/**
 * Posts the media notification on the bus while it is ongoing, and a null notification once it
 * is cancelled, so the player service can go to or leave the foreground.
 */
class ServiceNotificationListener(private val helper: PlayerNotificationHelper) :
    PlayerNotificationManager.NotificationListener {

    override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
        // A posted notification that is not ongoing sends nothing, so bus subscribers hear nothing
        // about it.
        if (ongoing) {
            helper.communicationBusProvider.postResult(ResultEvent.NotificationUpdate(notificationId, notification))
        }
    }

    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        // Sent whether or not the user dismissed the notification; the null notification marks the
        // cancellation.
        helper.communicationBusProvider.postResult(ResultEvent.NotificationUpdate(notificationId, null))
    }
}
