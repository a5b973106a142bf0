package courses.ui.transition

import app.ui.binding.CollapsingLayoutBinding

/**
 * Shared flag holder: ready starts false until EnableStateRunnable sets it.
 */
class CoursesTransitionState(val binding: CollapsingLayoutBinding) {
    var ready: Boolean = false
}
