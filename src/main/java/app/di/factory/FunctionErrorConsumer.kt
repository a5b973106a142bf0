/*
 * Adapts a Kotlin (Throwable) -> Unit into an RxJava error Consumer by calling it with each error.
 */
package app.di.factory

import io.reactivex.functions.Consumer

class FunctionErrorConsumer(val function: (Throwable) -> Unit) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        function(throwable)
    }

}
