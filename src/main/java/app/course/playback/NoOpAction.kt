package app.course.playback

/**
 * Action with no effect. Running it changes no state.
 */
object NoOpAction : io.reactivex.functions.Action {
	override fun run() {}
}
