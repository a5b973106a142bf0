/*
 * Scrolls the bonus content list to a stored position when a transition starts, and marks the
 * fragment as navigating until the transition ends.
 */
package app.course.transition

import android.transition.Transition
import app.ui.binding.FragmentBonusContentBinding
import com.solvotro.breakthrough.bonuscontent.BonusContentFragment

class BonusContentTransitionListener(
    private val scrollPosition: ScrollPosition,
    private val fragment: BonusContentFragment,
    private val binding: FragmentBonusContentBinding,
) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {
        // A null position leaves the list where it was.
        scrollPosition.scrollPosition?.let { position ->
            binding.recyclerView.scrollToPosition(position)
        }
        // Set after the scroll and cleared only in onTransitionEnd; cancel, pause and resume leave
        // it unchanged.
        fragment.isNavigating = true
    }

    override fun onTransitionEnd(transition: Transition) {
        fragment.isNavigating = false
    }

    override fun onTransitionCancel(transition: Transition) = Unit

    override fun onTransitionPause(transition: Transition) = Unit

    override fun onTransitionResume(transition: Transition) = Unit
}
