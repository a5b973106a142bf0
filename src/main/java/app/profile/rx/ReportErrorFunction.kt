/*
 * A plain function object that logs a throwable through Timber, which FunctionConsumer can wrap.
 */
package app.profile.rx

import timber.log.Timber

object ReportErrorFunction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }




}
