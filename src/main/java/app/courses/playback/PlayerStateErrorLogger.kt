/*
 * Function-typed error handler that logs each throwable through Timber.
 */
package app.courses.playback

import timber.log.Timber

object PlayerStateErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) { Timber.e(it) }
}
