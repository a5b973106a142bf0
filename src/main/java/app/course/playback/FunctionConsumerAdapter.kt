package app.course.playback

import io.reactivex.functions.Consumer

/**
 * Lets a (Throwable) -> Unit serve as an io.reactivex.functions.Consumer<Throwable>, forwarding each throwable unchanged.
 */
class FunctionConsumerAdapter(private val function: (Throwable) -> Unit) : Consumer<Throwable> {

	override fun accept(t: Throwable) {
		function(t)
	}
}
