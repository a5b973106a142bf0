/*
 * Adapts a Kotlin function to RxJava's Consumer, passing each accepted value straight to it.
 */
package app.course.adapter

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
