/*
 * Passes a tapped pair to the fragment's static dialog helper, which asks before resetting the
 * course.
 */
package app.profile.actions

import com.solvotro.breakthrough.profile.ResetCourseInfoFragment

class ResetCourseItemClickHandler(private val fragment : ResetCourseInfoFragment) : (Pair<String, String>) -> Unit {
    override fun invoke(course: Pair<String, String>) {
        ResetCourseInfoFragment.showResetCourseDialog(fragment, course)
    }
}
