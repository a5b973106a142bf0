/*
 * Reacts to a login status emission by recording it on CourseInfoViewModel and reloading the
 * course whose id the view model already holds.
 */
package app.course.playback

import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import io.reactivex.functions.Consumer

class CourseReloadConsumer<T>(private val viewModel: CourseInfoViewModel) : Consumer<Boolean> {
  override fun accept(loggedIn: Boolean) {
    // Stored before reloading so the same status is not treated as a change again.
    viewModel.lastLoginStatus = loggedIn
    viewModel.loadCourse(viewModel.courseId)
  }
}
