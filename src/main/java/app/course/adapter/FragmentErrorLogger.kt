/*
 * Logs any throwable it receives at error level through Timber.
 */
package app.course.adapter

import timber.log.Timber

internal object FragmentErrorLogger : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
