package app.course.playback

/**
 * Accepts the value and drops it, with no side effect.
 */
object SubscriptionIgnorer : io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {
	override fun accept(sub: io.reactivex.disposables.Disposable) {}
}
