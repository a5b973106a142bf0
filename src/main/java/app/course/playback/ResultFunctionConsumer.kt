/*
 * Wraps a one-argument Kotlin function as an RxJava Consumer; the function's return value is
 * dropped.
 */
package app.course.playback

import io.reactivex.functions.Consumer

internal class ResultFunctionConsumer<T>(private val function: Function1<T, Any?>) : Consumer<T> {
  override fun accept(t: T) {
    function(t)
  }
}
