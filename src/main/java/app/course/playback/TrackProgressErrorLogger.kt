/*
 * Keeps no state, so this single object can be shared by every caller.
 */
package app.course.playback

import timber.log.Timber

/**
 * Logs the throwable with Timber at error level.
 */
object TrackProgressErrorLogger : (Throwable) -> Unit {
	override fun invoke(p1: Throwable) {
		Timber.e(p1)
	}
}
