/*
 * Maps media-session transport commands onto the player service's binder and the playback state
 * the session reports.
 */
package app.courses.playback

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.solvotro.breakthrough.courses.trackplayer.TrackPlayerService
import com.solvotro.breakthrough.courses.trackplayer.updatePlaybackState

class TrackSessionCallback(private val service: TrackPlayerService) : MediaSessionCompat.Callback() {

    override fun onPause() {
        val playerService = service.audioServiceBinder
        // Pauses only while actually playing, so a pause sent while already paused leaves the
        // reported state unchanged.
        if (playerService.player?.let { playerService.isPlaying(it) } == true) {
            service.audioServiceBinder.pausePlayback()
            service.updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)
        }
    }

    override fun onPlay() {
        // Activates the session and reports playing before the binder resumes, without checking
        // the player first.
        service.mediaSession.isActive = true
        service.updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
        service.audioServiceBinder.resumePlayback()
    }

    override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
        // Reports skip-to-next but only resumes the current playback. Neither mediaId nor extras
        // are read.
        service.updatePlaybackState(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT)
        service.audioServiceBinder.resumePlayback()
    }
}
