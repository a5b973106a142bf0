/*
 * Adapts a Kotlin function to RxJava's Consumer by calling it with each value.
 */
package app.courses

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
