package app.course.playback

/**
 * Lets a (Throwable) -> Unit serve as an l.a.a0.f<Throwable>, forwarding each throwable unchanged.
 */
class FunctionConsumerAdapter(private val function: (Throwable) -> Unit) : l.a.a0.f<Throwable> {

	override fun a(t: Throwable) {
		function(t)
	}
}
