/*
 * Rx error consumer that logs each throwable at Timber's error level.
 */
package app.courses.playback

import io.reactivex.functions.Consumer
import timber.log.Timber

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) { Timber.e(t) }
}
