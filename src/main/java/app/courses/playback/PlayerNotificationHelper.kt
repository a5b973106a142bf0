/*
 * Backs the player notification. Its description adapter looks up the presenter's current item on
 * every call rather than caching it, and the session fields supply the tap intent.
 */
package app.courses.playback

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.session.MediaSessionCompat
import app.di.interceptor.CommunicationBus
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager

/**
 * What the media notification needs: the service fills in context, bus and session, and the
 * description adapter reads the presenter's current item.
 */
class PlayerNotificationHelper(private val presenter: PlaybackPresenter) {

    /**
     * These are lateinit, so reading either field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var communicationBusProvider: CommunicationBus
    var mediaSessionConnector: MediaSessionConnector? = null
    var mediaSession: MediaSessionCompat? = null

    val descriptionAdapter = object : PlayerNotificationManager.MediaDescriptionAdapter {
        override fun getCurrentContentTitle(player: Player): CharSequence =
            presenter.currentItem?.title ?: ""

        override fun getCurrentContentText(player: Player): CharSequence? =
            presenter.currentItem?.subTitle

        override fun createCurrentContentIntent(player: Player): PendingIntent? =
            mediaSession?.controller?.sessionActivity

        // No artwork is provided and the callback is never used, so the notification has no large
        // icon.
        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? = null
    }
}
