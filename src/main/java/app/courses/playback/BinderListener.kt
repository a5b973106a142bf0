/*
 * Receives the binder's stream of player states when the service connects.
 */
package app.courses.playback

import io.reactivex.Observable

interface BinderListener {
    fun onPlaybackStates(states: Observable<PlayerState>)
}
