package app.course.playback

import timber.log.Timber

/**
 * Logs the throwable with Timber at error level.
 */
object ErrorLogConsumer : io.reactivex.functions.Consumer<Throwable> {
	override fun accept(err: Throwable) {
		Timber.e(err)
	}
}
