/*
 * A function object that logs each Throwable through Timber.e, with reflection metadata giving
 * Timber.e taking a Throwable as the function it refers to.
 */
package app.course.playback

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import timber.log.Timber

object LogErrorFunctionReference : FunctionReference(1), Function1<Throwable, Any?> {
  override fun invoke(e: Throwable) {
    Timber.e(e)
  }

  override val name: String
    get() {
      return "e"
    }

  override fun getOwner(): KDeclarationContainer {
    return Timber::class
  }

  override fun getSignature(): String {
    return "e(Ljava/lang/Throwable;)V"
  }
}
