package app.courses.playback

import timber.log.Timber

/**
 * Logs failures of NextTrackHandler's progress lookup at Timber's error level.
 */
object PlaylistErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) { Timber.e(it) }
}
