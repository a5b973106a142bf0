package app.courses.playback

import io.reactivex.functions.Function

/**
 * Ignores each incoming Long and returns the binder's current player state.
 */
class TickStateMapper(private val binder: TrackServiceBinder) : Function<Long, PlayerState> {

    override fun apply(t: Long): PlayerState = binder.currentState()
}
