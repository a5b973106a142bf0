/*
 * Lets a Kotlin function of one argument serve as an RxJava Consumer, ignoring whatever the
 * function returns.
 */
package app.course.playback

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val function: Function1<T, Any?>) : Consumer<T> {
  override fun accept(t: T) {
    function(t)
  }
}
