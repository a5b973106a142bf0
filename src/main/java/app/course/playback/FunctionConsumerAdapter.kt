package app.course.playback

/**
 * Lets a (Throwable) -> Unit serve as an io.reactivex.functions.Consumer<Throwable>, forwarding each throwable unchanged.
 */
class FunctionConsumerAdapter(private val function: (Throwable) -> Unit) : io.reactivex.functions.Consumer<Throwable> {

	override fun accept(t: Throwable) {
		function(t)
	}
}
