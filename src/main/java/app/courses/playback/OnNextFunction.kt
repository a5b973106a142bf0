/*
 * Function adapter that pushes each player state into a subject.
 */
package app.courses.playback

import io.reactivex.subjects.Subject

class OnNextFunction(
    private val subject: Subject<PlayerState>
) : (PlayerState) -> Unit {

    override fun invoke(p1: PlayerState) = subject.onNext(p1)
}
