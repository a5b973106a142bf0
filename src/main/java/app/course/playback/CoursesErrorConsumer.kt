/*
 * Turns an error from the courses stream into a state that is no longer loading and carries the
 * formatted error message.
 */
package app.course.playback

import com.solvotro.breakthrough.logic.courses.CoursesViewModel
import io.reactivex.functions.Consumer
import java.io.IOException
import timber.log.Timber

class CoursesErrorConsumer(private val viewModel: CoursesViewModel) : Consumer<Any> {
  @Throws(IOException::class)
  override fun accept(it: Any) {
    // The item must be a Throwable; anything else throws ClassCastException.
    val throwable = it as Throwable
    Timber.e(throwable)
    val newState = viewModel.state.copy(isLoading = false, errorMessage = viewModel.errorHandler.formatMessage(throwable))
    // The state is stored before onNext, so a subscriber that reads viewModel.state sees the value
    // being emitted.
    viewModel.state = newState
    viewModel.stateSubject.onNext(newState)
  }
}
