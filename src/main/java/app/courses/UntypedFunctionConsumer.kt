/*
 * Holds one lambda fixed at construction; accept calls it synchronously, and anything the lambda
 * throws propagates out of accept unchanged.
 */
package app.courses

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to an RxJava Consumer.
class UntypedFunctionConsumer : Consumer<Any> {
    /**
     * Every item passed to accept goes straight here, with nothing filtered.
     */
    private val callback: (Any) -> Unit

    constructor(callback: (Any) -> Unit) {
        this.callback = callback
    }

    override fun accept(t: Any) {
        callback(t)
    }
}
