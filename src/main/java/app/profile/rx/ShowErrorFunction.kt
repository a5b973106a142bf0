/*
 * Like ReportErrorFunction, a function object that logs the throwable through Timber.
 */
package app.profile.rx

import timber.log.Timber

object ShowErrorFunction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = Timber.e(throwable)

}
