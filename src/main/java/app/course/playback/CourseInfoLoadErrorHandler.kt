/*
 * Handles a failed course-info load by logging the Throwable through Timber and setting the view
 * model's courseNameReported flag back to false.
 */
package app.course.playback

import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import io.reactivex.functions.Consumer
import timber.log.Timber

class CourseInfoLoadErrorHandler<T> (private val viewModel: CourseInfoViewModel) : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    Timber.e(e)
    viewModel.courseNameReported = false
  }
}
