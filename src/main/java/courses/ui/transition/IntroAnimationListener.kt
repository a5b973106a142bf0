/*
 * Plays a drop-in intro for the player layout when a transition starts. It clears state.ready at
 * once and sets it back to true one second later. The other callbacks do nothing.
 */
package courses.ui.transition

import android.transition.Transition
import android.view.animation.AccelerateDecelerateInterpolator
import app.ui.binding.FragmentTrackPlayerBinding

class IntroAnimationListener(
    private val state: TransitionHelper,
    private val binding: FragmentTrackPlayerBinding
) : Transition.TransitionListener {


    override fun onTransitionEnd(transition: Transition?) {
    }

    override fun onTransitionResume(transition: Transition?) {
    }

    override fun onTransitionPause(transition: Transition?) {
    }

    override fun onTransitionCancel(transition: Transition?) {
    }

    override fun onTransitionStart(transition: Transition?) {
        binding.playerLayout.run {
            val points = this.resources.displayMetrics.heightPixels
            // The layout starts above its place by heightPixels / 2.5, e.g. -800 px on a 2000 px
            // screen, then slides to 0 and full alpha over 300 ms.
            translationY = -points / 2.5f
            alpha = .5f
            animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withLayer()
                .start()
            postDelayed(ResetStateRunnable(state), 1000)
        }
        state.ready = false
    }

}
