/*
 * Logs errors from the fragment's navigation subscription at error level through Timber.
 */
package app.course.adapter

import timber.log.Timber

internal object NavigationErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
