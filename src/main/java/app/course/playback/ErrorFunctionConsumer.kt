/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer and discards the function's result.
 */
package app.course.playback

import io.reactivex.functions.Consumer

internal class ErrorFunctionConsumer<T>(private val function: Function1<T, Any?>) : Consumer<T> {
  override fun accept(t: T) {
    function(t)
  }
}
