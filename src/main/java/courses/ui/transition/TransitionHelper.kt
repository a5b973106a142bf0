/*
 * Tracks whether the player's fade transitions are idle in one public flag: transitionListener's
 * callbacks write ready, and any code holding the helper can read it or set it directly.
 */
package courses.ui.transition

import android.transition.Transition

/**
 * Flag holder for the track player's intro animation: IntroAnimationListener clears ready when the
 * animation starts and ResetStateRunnable sets it again one second later.
 */
class TransitionHelper {
    /**
     * Starts false, so nothing reads as ready until a transition has ended or been cancelled, or
     * another caller sets it.
     */
    var ready: Boolean = false

    /**
     * Added to the player's fade transitions: clears ready when one starts and sets it again when it
     * ends or is cancelled.
     */
    val transitionListener: Transition.TransitionListener = object : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition?) {
            ready = false
        }

        override fun onTransitionEnd(transition: Transition?) {
            ready = true
        }

        override fun onTransitionCancel(transition: Transition?) {
            ready = true
        }

        override fun onTransitionPause(transition: Transition?) = Unit

        override fun onTransitionResume(transition: Transition?) = Unit
    }
}
