/*
 * Logs each throwable it receives through Timber at error level.
 */
package app.course.playback

import timber.log.Timber
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
	override fun accept(err: Throwable) {
		Timber.e(err)
	}
}
