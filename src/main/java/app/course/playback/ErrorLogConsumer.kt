package app.course.playback

import timber.log.Timber

/**
 * Logs the throwable with Timber at error level.
 */
object ErrorLogConsumer : l.a.a0.f<Throwable> {
	override fun a(err: Throwable) {
		Timber.e(err)
	}
}
