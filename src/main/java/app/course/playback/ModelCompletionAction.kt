/*
 * Runs when the upstream completes and reloads the progress map of the course-info view model.
 */
package app.course.playback

import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import io.reactivex.functions.Action

class ModelCompletionAction(private val viewModel: CourseInfoViewModel) : Action {
  override fun run() {
    viewModel.loadTrackProgressMap()
  }
}
