package app.course.playback

/**
 * Accepts the value and drops it, with no side effect.
 */
object SubscriptionIgnorer : l.a.a0.f<l.a.y.b> {
	override fun a(sub: l.a.y.b) {}
}
