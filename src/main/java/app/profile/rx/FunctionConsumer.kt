/*
 * Adapts a Kotlin function into an Rx Consumer that calls it with each value.
 */
package app.profile.rx

import io.reactivex.functions.Consumer

 class FunctionConsumer<T>(

    private val function: (T) -> Unit

) : Consumer<T> {

    override fun accept(t: T) {

        function.invoke(t)

    }

}
