package app.courses.playback

import timber.log.Timber

/**
 * Function-typed error handler that writes each throwable to Timber.
 */
object ProgressErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) { Timber.e(it) }
}
