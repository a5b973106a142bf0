/*
 * Binds to the playback service and exposes controls for loading the playlist, starting a track,
 * seeking, cycling speed and toggling play/pause. Until onServiceConnected stores the binder,
 * every control does nothing or returns false or 0. The binder's PlaylistState is the shared
 * queue: loadPlaylist fills its items and subscribes NextTrackHandler, and playTrack sets its
 * index, so both read and advance the same index. Controls that change position or speed push a
 * fresh state through the binder's subject.
 */
package app.courses.playback

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.analytics.event.AnalyticsEvent
import app.analytics.event.ProductStartedParams
import app.analytics.event.TrackSkippedParams
import app.analytics.event.TrackSpeedUpdatedParam
import app.di.interceptor.ResultEvent
import app.di.interceptor.TrackStatus
import app.course.playback.TrackUpdateCastFunction
import app.course.playback.TrackUpdatePredicate
import com.google.android.exoplayer2.PlaybackParameters
import com.solvotro.breakthrough.api.entities.MediaType
import com.solvotro.breakthrough.core.courses.dtos.MediaItem
import io.reactivex.disposables.Disposable
import app.util.applySchedulers

class TrackServiceConnection(private val listener: BinderListener) : ServiceConnection {

    /**
     * Set on connect and never cleared, since onServiceDisconnected does nothing.
     */
    var binder: TrackServiceBinder? = null
    /**
     * Held so that a reload can dispose the previous NextTrackHandler subscription before making a
     * new one.
     */
    private var nextTrackSubscription: Disposable? = null

    /**
     * Replaces items but leaves index as it was. Each call replaces this connection's
     * NextTrackHandler subscription on the bus.
     */
    fun loadPlaylist(items: List<MediaItem>) {
        // When unbound, nothing is stored, so items passed before connection are dropped.
        binder?.let { presenter ->
            presenter.trackPlayerPlaylistHandler.apply {
                this.items  = items
                // trackServiceBinder is lateinit, so this must run before playTrack or
                // NextTrackHandler read it, or they throw.
                this.trackServiceBinder = presenter
            }.also { state ->
                nextTrackSubscription?.dispose()
                // Only events whose status is COMPLETED reach NextTrackHandler, and the status
                // check casts each event to TrackUpdate.
                nextTrackSubscription = state.communicationBusProvider
                    .observeResults()
                    .filter(TrackUpdatePredicate)
                    .map(TrackUpdateCastFunction)
                    .filter { (it as ResultEvent.TrackUpdate).status == TrackStatus.COMPLETED }
                    .applySchedulers(state.schedulersProvider)
                    .subscribe(NextTrackHandler<Any>(state), ErrorLogConsumer)
            }
        }
    }

    /**
     * False when unbound or without a player; otherwise the binder judges from the player.
     */
    fun hasActivePlayer(): Boolean =
        binder?.let { it.player?.let { player -> it.isPlaying(player) } } ?: false

    fun playTrack(trackId: String, progress: Int, playWhenReady: Boolean) {
        val presenter = binder ?: return
        // The item already loaded is ignored, so its progress and playWhenReady are not applied.
        if (trackId == presenter.currentItem?.itemId) return

        presenter.trackPlayerPlaylistHandler.apply {
            // An unknown id sets the index to -1, getOrNull gives null, and the elvis branch
            // pauses playback.
            index = items.indexOfFirst { it.itemId == trackId }
        }.also { state ->
            state.items.getOrNull(state.index)?.let { track ->
                val segment = state.itemsForType(track.contentType)
                if (track.contentType == MediaType.VIDEO.name) {
                    state.playVideos(segment)
                    // Audio playback is stopped once the video run is handed off.
                    state.trackServiceBinder.stopPlayback(false)
                } else {
                    state.analyticsProvider.track(
                        AnalyticsEvent.ProductStarted(
                            param = ProductStartedParams(track.title, track.subTitle, track.mediaInfo)
                        )
                    )
                    state.trackServiceBinder.setPlaylist(segment, progress, playWhenReady)
                }
            } ?: state.trackServiceBinder.pausePlayback()
        }
    }

    /**
     * Returns 0 when unbound or when there is no player.
     */
    fun seekBy(offsetSec: Int): Int {
        val presenter = binder ?: return 0
        val player    = presenter.player ?: return 0
        // Example: at 30_000 ms with offsetSec 15, the result is 45 and the seek goes to
        // 45_000.
        val target    = ((player.currentPosition / 1_000).toInt() + offsetSec).also {
            // The result uses whole seconds but the seek uses exact milliseconds: at 30_700 ms
            // with offset 15 the result is 45, while the seek goes to 45_700.
            player.seekTo(player.currentPosition + offsetSec * 1_000)
        }
        // A positive offset is reported as forward; zero or negative is reported as backward.
        presenter.currentItem?.let { track ->
            presenter.analyticsProvider.track(
                AnalyticsEvent.TrackSkipped(
                    if (offsetSec > 0) "Track Skipped Forward" else "Track Skipped Backward",
                    TrackSkippedParams(
                        track.groupId, track.title, track.subTitle,
                        track.mediaInfo, track.duration,
                        presenter.playbackSpeed.toString(), offsetSec > 0, "skip tap"
                    )
                )
            )
        }
        // Publishes a snapshot so observers see the new position.
        presenter.stateSubject.onNext(presenter.currentState())
        return target
    }

    fun seekTo(positionSec: Int) {
        // Silently ignored when unbound.
        binder?.seekTo(positionSec)
    }

    fun cyclePlaybackSpeed() {
        binder?.let { presenter ->
            val speeds = TrackServiceBinder.PLAYBACK_SPEEDS
            // Steps to the next listed speed and wraps around. With three speeds at index 2,
            // (2+1)%3 = 0. A speed not in the list gives indexOf -1, so the first speed is picked.
            presenter.playbackSpeed =
                speeds[(speeds.indexOf(presenter.playbackSpeed) + 1) % speeds.size]
            // The second argument is pitch, kept at 1 so that only tempo changes.
            val rate = PlaybackParameters(presenter.playbackSpeed, 1f)
            presenter.player?.let { p ->
                // Hands the new playback parameters to the player
                p.setPlaybackParameters(rate)
            }
            // The speed is logged even when no player exists to apply it.
            presenter.analyticsProvider.track(
                AnalyticsEvent.TrackSpeedUpdated(
                    param = TrackSpeedUpdatedParam(presenter.playbackSpeed.toString())
                )
            )
            presenter.stateSubject.onNext(presenter.currentState())
        }
    }

    fun togglePlayPause() {
        binder?.let { presenter ->
            if (hasActivePlayer()) presenter.pausePlayback()
            else presenter.resumePlayback()
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // The cast throws if the service returns any other IBinder type.
        binder = service as TrackServiceBinder
        // The listener gets the subject itself, so it sees every later state these controls push.
        listener.onPlaybackStates(binder!!.stateSubject)
    }

    /**
     * Leaves binder and nextTrackSubscription as they were.
     */
    override fun onServiceDisconnected(name: ComponentName?) = Unit
}
