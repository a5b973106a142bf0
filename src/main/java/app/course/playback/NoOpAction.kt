package app.course.playback

/**
 * Action with no effect. Running it changes no state.
 */
object NoOpAction : l.a.a0.a_2 {
	override fun run() {}
}
