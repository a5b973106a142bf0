/*
 * Accepts each Disposable from a subscription callback and ignores it.
 */
package app.course.playback

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

object SubscriptionIgnorer : Consumer<Disposable> {
	override fun accept(sub: Disposable) {}
}
