/*
 * Acts as a function that passes a Throwable to Timber.e for error logging. It also reports Timber
 * as the owner and "e" with a Throwable-to-void descriptor as the referenced method.
 */
package app.course.playback

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import timber.log.Timber

object ThrowableLogFunctionReference : FunctionReference(1), Function1<Throwable, Any?> {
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
