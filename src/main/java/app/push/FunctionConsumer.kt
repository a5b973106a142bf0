package app.push

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin lambda to Consumer. Each accept(event) call passes the event on unchanged, null included.
 */
class FunctionConsumer(private val handler:(Any?) -> Unit): Consumer<Any?>{
    override fun accept(event:Any?) {
        handler(event)
    }
}
