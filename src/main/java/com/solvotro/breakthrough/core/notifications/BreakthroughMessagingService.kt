/*
 * Receives Firebase push messages and posts them as notifications that open MainActivity. Messages
 * Braze handles are left to it; others supply title, body, channel and image from their data map
 * or from their notification payload, the latter only while appStateProvider is enabled.
 * showNotification takes a fresh id from NotificationIdStore, builds the notification in a Single
 * on the injected schedulers, loading any image with Glide, and posts it. Injection happens in
 * onCreate, and pending builds are dropped in onDestroy.
 */
package com.solvotro.breakthrough.core.notifications

import com.braze.Braze
import com.braze.push.BrazeFirebaseMessagingService

import app.crashlog.Enableable
import app.di.factory.core.NotificationIdStore
import app.di.SchedulersProvider
import app.util.applySchedulers
import app.util.notificationManager

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.solvotro.breakthrough.MainActivity
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.BreakthroughApplication

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.Callable

import javax.inject.Inject

import timber.log.Timber

class BreakthroughMessagingService: FirebaseMessagingService() {

    companion object {
        /**
         * A missing title or body falls back to the default strings, and every notification joins
         * the same group; the builder is returned so the caller can add an image before building.
         */
        fun buildNotification(
            context: Context, body: String?,
            title: String?, channelId: String?
        ): NotificationCompat.Builder {
            val intent = Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // Every notification shares request code 100, so they share one PendingIntent; it is
            // immutable and stays usable after a tap.
            val pendingIntent =
                PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_IMMUTABLE)
            // A null channel id falls back to the general channel.
            val channel = channelId ?: context.getString(R.string.general_channel_id)
            val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder =
                NotificationCompat.Builder(context, channel)
                    .setSmallIcon(R.drawable.ic_notification_grey)
                    .setContentTitle(title ?: context.getString(R.string.default_notification_title))
                    .setContentText(body ?: context.getString(R.string.default_notification_message))
                    .setAutoCancel(true)
                    .setGroup("general_group")
                    .setSound(sound)
                    .setContentIntent(pendingIntent)

            return notificationBuilder
        }

        /**
         * Used both as the Rx error consumer and as the runCatching failure handler.
         */
        private val logError = { error: Throwable -> Timber.e(error) }
    }

    /**
     * Holds the pending notification builds so onDestroy can drop them.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var store: NotificationIdStore

    @Inject
    lateinit var schedulersProvider: SchedulersProvider
    
    @Inject
    lateinit var requestManager: RequestManager
    
    @Inject
    lateinit var appStateProvider: Enableable
    
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Braze reports true when the message was its own and it has handled it.
        if (BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            // ignore
        } else {
            // Data-only messages carry their fields under fcm_ keys; a missing key gives null,
            // which later falls back to default text or the general channel.
            if (remoteMessage.notification == null) {
                val data = remoteMessage.data
                val title = data["fcm_title"]
                val message = data["fcm_body"]
                val channelId = data["fcm_channel_id"]
                val imageUrl = data["fcm_image_url"]

                showNotification(message, title, channelId, imageUrl)
            } else {
                remoteMessage.notification?.let { 
						// While appStateProvider is disabled, messages with a notification payload
						// are dropped.
						if(appStateProvider.isEnabled()){

							val title = it.title
							val message = it.body
							val channelId = it.channelId
							// The image URL arrives as a Uri and is turned into a string for
							// Glide.
							val imageUrl = it.imageUrl?.toString()

							showNotification(message, title, channelId, imageUrl)
						}
					 }
            }
        }
    }

    override fun onNewToken(token: String) {
        // The new token goes to Braze so it can keep sending pushes to this device.
        Braze.getInstance(applicationContext).registeredPushToken = token
    }

    private fun showNotification(
        message: String?, title: String?, channelId: String?,
        imageUrl: String?
    ) {
        // The stored id is advanced for each notification; if it ever goes negative, it restarts
        // at 100.
        store.setNotificationId(store.notificationId + 1)
        if (store.notificationId < 0) store.setNotificationId(100)
        // The id is taken before the async build so each notification keeps its own id even if
        // another message arrives meanwhile; posting with a reused id would replace the earlier
        // notification.
        val id = store.notificationId

        val disposable = Single.fromCallable(Callable {
            val notificationBuilder = buildNotification(this, message, title, channelId)

            if (imageUrl != null) {
                // get() blocks until Glide finishes the full-size load, which is why this runs
                // inside the callable.
                val bitmapTarget =
                    requestManager.asBitmap().load(imageUrl).submit(SIZE_ORIGINAL, SIZE_ORIGINAL)
                // A failed load is logged, and the notification is posted without the image.
                val bitmap = runCatching { bitmapTarget.get() }.onFailure(logError).getOrNull()

                if (bitmap != null) {
                    notificationBuilder.setLargeIcon(bitmap)

                    // bigLargeIcon(null) hides the large icon while expanded, so the picture is
                    // not shown twice.
                    val imageStyle = NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .bigLargeIcon(null)

                    notificationBuilder.setStyle(imageStyle)
                }
            }

            notificationBuilder.build()

        })
            .applySchedulers(schedulersProvider)
            .subscribe({ notification -> notificationManager.notify(id, notification) }, logError)

        disposables.add(disposable)
    }

    override fun onCreate() {
        super.onCreate()
        (applicationContext as BreakthroughApplication).component.injectMessagingService(this)
    }

    override fun onDestroy() {
        // Disposing pending builds means no notification is posted after the service is destroyed.
        disposables.clear()
        super.onDestroy()
    }
}
