/*
 * Runs audio playback as an Android service. onCreate builds a media session and, if the injected
 * PlaybackPresenter has no player yet, creates an ExoPlayer with its load control, a state tick, a
 * foreground-notification listener and a PlayerNotificationManager, all tied to that session. The
 * presenter is the binder clients get, and it holds the player, playlist handler and current item
 * that this service fills and later clears. onDestroy calls releasePlayer, which saves progress
 * before the player goes away, and then releases the session.
 */
package com.solvotro.breakthrough.courses.trackplayer

import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver
import app.courses.playback.PlaybackPresenter
import app.courses.playback.ServiceNotificationListener
import app.courses.playback.TickStateMapper
import app.courses.playback.TrackSessionCallback
import app.di.interceptor.ResultEvent
import io.reactivex.disposables.CompositeDisposable
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.BreakthroughApplication
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import app.util.AppUtils

class TrackPlayerService : Service() {

    /**
     * Set in onCreate; updatePlaybackState reads it, so it must not run before onCreate.
     */
    lateinit var mediaSession: MediaSessionCompat
    @Inject lateinit var audioServiceBinder: PlaybackPresenter
    /**
     * Holds the tick and notification-bus subscriptions; releasePlayer clears them so no tick
     * reads a released player.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Order matters: the streams stop first, progress is saved while currentState() can still read
     * the player, and then the player is paused and released. Finally the playlist is emptied with
     * index -1 so nothing points at a stale item.
     */
    private fun releasePlayer() {
        subscriptions.clear()
        with(audioServiceBinder) {

            saveProgress(currentItem, currentState().progress)

            player?.run {
                if (isPlaying(this)) playWhenReady = false
                release()
            }
            player = null
            trackPlayerPlaylistHandler.items = emptyList()
            trackPlayerPlaylistHandler.index = -1
            currentItem = null
        }
        // true also removes the notification; the service then stops itself.
        stopForeground(true)
        stopSelf()
    }

    /**
     * Clients bind to the presenter itself, so they share the player state that onCreate sets up.
     */
    override fun onBind(intent: Intent): IBinder = audioServiceBinder

    override fun onCreate() {
        super.onCreate()
        (application as BreakthroughApplication).component.injectTrackPlayerService(this)

        // From Android O a started foreground service must call startForeground promptly, so a
        // placeholder goes up first. It uses id 1, the same id given to the
        // PlayerNotificationManager, so the media notification later replaces it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppUtils.createNotificationChannel(this, "media_channel", R.string.media_channel_name, R.string.media_channel_description)
            val notification = NotificationCompat.Builder(this, "media_channel")
                .setContentTitle(getString(R.string.breakthrough_connections))
                .setSmallIcon(R.drawable.ic_notification)
                .build()
            startForeground(1, notification)
        }

        // TrackSessionCallback receives transport commands, and a broadcast PendingIntent to
        // MediaButtonReceiver is registered as the session's media button receiver.
        mediaSession = MediaSessionCompat(applicationContext, "TrackPlayerService", ComponentName(applicationContext, MediaButtonReceiver::class.java), null).apply {
            setCallback(TrackSessionCallback(this@TrackPlayerService), null)
            val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON).apply { setClass(this@TrackPlayerService, MediaButtonReceiver::class.java) }
            val  pendingIntent = PendingIntent.getBroadcast(this@TrackPlayerService, 0, mediaButtonIntent, 0)
            this.setMediaButtonReceiver(pendingIntent)
        }

        val session = mediaSession
        with(audioServiceBinder) {
            // Setup runs only when the presenter holds no player, so a presenter that already has
            // one keeps it, and none of the streams or notification wiring are added again.
            if (player == null) {
                // Time is favoured over size: buffering keeps 7 to 14 minutes ahead (420000 and
                // 840000 ms) and 14 minutes behind. Playback starts after 2.5 s is buffered, or
                // 0.5 s after a rebuffer, and no byte target is set.
                val loadControl = DefaultLoadControl.Builder()
                    .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
                    .setBackBuffer(840000, false)
                    .setBufferDurationsMs(420000, 840000, 2500, 500)
                    .setTargetBufferBytes(C.LENGTH_UNSET)
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .build()
                player = SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context)).setTrackSelector(DefaultTrackSelector(context))
                    .setLoadControl(loadControl).setSeekForwardIncrementMs(30000L).setSeekBackIncrementMs(10000L).build()
                mediaDataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "com.example.app/326"))
                // true lets the player manage audio focus itself.
                player?.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(C.CONTENT_TYPE_MUSIC)
                        .setUsage(C.USAGE_MEDIA)
                        .build(), true
                )
                player?.addListener(this)

                // emits the playback state once per second
                subscriptions.add(Observable.interval(1L, TimeUnit.SECONDS)
                    .observeOn(schedulersProvider.mainThread())
                    .map(TickStateMapper(this))
                    .subscribe(stateSubject::onNext, Timber::e))

                // The service stays in the foreground while the media notification is ongoing.
                subscriptions.add(communicationBusProvider.observeResults()
                    .filter { it is ResultEvent.NotificationUpdate }
                    .map { it as ResultEvent.NotificationUpdate }
                    .observeOn(schedulersProvider.mainThread())
                    .subscribe({ update ->
                        update.notification?.let { startForeground(update.notificationId, it) }
                            ?: stopForeground(false)
                    }, Timber::e))

                // The connector maps session commands onto the player, and activating the session
                // lets controllers and media buttons reach it.
                val connector = MediaSessionConnector(session)
                mediaSessionConnector = connector
                connector.setPlayer(player)
                session.isActive = true

                // The helper gets the context, bus, connector and session before its adapter and
                // listener are handed to the notification manager.
                val helper = notificationHelper
                helper.context = context
                helper.communicationBusProvider = communicationBusProvider
                helper.mediaSessionConnector = mediaSessionConnector
                helper.mediaSession = session

                // media notification: icon, session token and player; the seek increments are the
                // player's own (30 s forward, 10 s back)
                val notificationManager = PlayerNotificationManager.Builder(context, 1, "media_channel")
                    .setMediaDescriptionAdapter(helper.descriptionAdapter)
                    .setNotificationListener(ServiceNotificationListener(helper))
                    .build()
                notificationManager.setSmallIcon(R.drawable.ic_notification)
                // The notification shows no chronometer and no next or previous buttons.
                notificationManager.setUseChronometer(false)
                notificationManager.setUseNextAction(false)
                notificationManager.setUsePreviousAction(false)
                notificationManager.setPriority(NotificationCompat.PRIORITY_HIGH)
                notificationManager.setMediaSessionToken(session.sessionToken)
                // Binding the player makes the notification appear and follow playback.
                notificationManager.setPlayer(player)
            }
        }
    }

    override fun onDestroy() {
        releasePlayer()
        mediaSession.release()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A media button intent goes to the session; the player lives on. START_NOT_STICKY means the
        // system does not restart it after being killed.
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        return START_NOT_STICKY
    }

}

/**
 * Publishes a state with the actions a controller may offer. STATE_PLAYING allows play/pause and
 * pause, and STATE_SKIPPING_TO_NEXT allows only play-from-media-id. Any other state, such as
 * paused, allows play/pause and play. The position is unknown and the speed is 0, stamped with
 * elapsedRealtime.
 */
fun TrackPlayerService.updatePlaybackState(state: Int) {
    val actionFlags = when (state) {
        PlaybackStateCompat.STATE_PLAYING -> PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PAUSE
        PlaybackStateCompat.STATE_SKIPPING_TO_NEXT -> PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
        else -> PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY
    }
    val stateBuilder = PlaybackStateCompat.Builder()
        .setActions(actionFlags)
        .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0f, SystemClock.elapsedRealtime()).build()
    mediaSession.setPlaybackState(stateBuilder)
}
