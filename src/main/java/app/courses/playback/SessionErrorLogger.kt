package app.courses.playback

import timber.log.Timber

/**
 * Logs each throwable it receives at error level through Timber.
 */
object SessionErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) { Timber.e(it) }
}
