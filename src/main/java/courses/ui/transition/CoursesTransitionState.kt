/*
 * Pairs the course info binding with a ready flag that starts false.
 */
package courses.ui.transition

import app.ui.binding.FragmentCourseInfoBinding

class CoursesTransitionState(val binding: FragmentCourseInfoBinding) {
    var ready: Boolean = false
}
