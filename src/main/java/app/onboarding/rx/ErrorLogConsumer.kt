/*
 * Logs each received throwable at error level through Timber.
 */
package app.onboarding.rx

import io.reactivex.functions.Consumer
import timber.log.Timber

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
    }
}
