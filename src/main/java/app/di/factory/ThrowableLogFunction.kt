/*
 * Logs each Throwable passed to it as an error through Timber.
 */
package app.di.factory

import timber.log.Timber

object ThrowableLogFunction : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        Timber.e(error)
    }

}
