/*
 * Lets a login status through only when a course is loaded and the status differs from
 * lastLoginStatus.
 */
package app.course.playback

import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import io.reactivex.functions.Predicate

internal class PendingStateChangePredicate<T> (private val viewModel: CourseInfoViewModel): Predicate<Boolean> {
  override fun test(loginStatus: Boolean): Boolean {
    return viewModel.course != null && viewModel.lastLoginStatus != loginStatus
  }
}
