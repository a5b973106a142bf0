/*
 * Same behaviour as ThrowableLogFunction: logs each Throwable through Timber.
 */
package app.di.factory

import timber.log.Timber

object ThrowableLogFunctionB : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        Timber.e(error)
    }

}
