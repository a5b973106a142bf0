/*
 * Adapts a Kotlin throwable function into an Rx error Consumer.
 */
package app.courses.playback

import io.reactivex.functions.Consumer

class ThrowableFunctionConsumer(
    private val function: (Throwable) -> Unit
) : Consumer<Throwable> {

    override fun accept(t: Throwable) = function.invoke(t)
}
