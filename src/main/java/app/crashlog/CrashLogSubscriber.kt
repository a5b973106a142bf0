/*
 * Hands every Throwable it receives to Timber as an error-level log entry.
 */
package app.crashlog

import io.reactivex.functions.Consumer
import timber.log.Timber

object CrashLogSubscriber : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
