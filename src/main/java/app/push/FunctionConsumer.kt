package app.push

import l.a.a0.f

/**
 * Adapts a Kotlin lambda to f. Each a(event) call passes the event on unchanged, null included.
 */
class FunctionConsumer(private val handler:(Any?) -> Unit): f{
    override fun a(event:Any?) {
        handler(event)
    }
}
