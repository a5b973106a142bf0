/*
 * When a transition starts, scrolls the courses list to the saved position, clears both loading
 * flags and marks the fragment's transition as running. When it ends, it restores mIsLoading to
 * wasVisible, sets isLoading true and clears the running mark.
 */
package courses.ui.transition

import android.transition.Transition
import app.ui.binding.FragmentCoursesBinding
import com.solvotro.breakthrough.courses.CoursesFragment

class ScrollPositionTransitionListener(
        private val scrollState: ScrollPosition,
        private val binding: FragmentCoursesBinding,
        private val wasVisible: Boolean?,
        private val fragment: CoursesFragment
) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition?) {
        // wasVisible may be null, and that null passes through to mIsLoading.
        binding.mIsLoading = wasVisible
        binding.isLoading = true
        fragment.transitionRunning = false
    }

    override fun onTransitionResume(transition: Transition?) = Unit

    override fun onTransitionPause(transition: Transition?) = Unit

    override fun onTransitionCancel(transition: Transition?) = Unit

    override fun onTransitionStart(transition: Transition?) {
        scrollState.position?.let {
            binding.mCoursesList.scrollToPosition(it)
        }
        binding.mIsLoading = false
        binding.isLoading = false
        fragment.transitionRunning = true
    }

}
