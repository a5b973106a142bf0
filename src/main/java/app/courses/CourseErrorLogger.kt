/*
 * Error callback that logs each received throwable through Timber at error level.
 */
package app.courses

import timber.log.Timber

object CourseErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
