/*
 * An error consumer for CoursesViewModel that never reads the throwable. It replaces the state
 * with a guest-mode copy and emits that copy on stateSubject after storing it.
 */
package app.course.playback

import com.solvotro.breakthrough.logic.courses.CoursesViewModel
import io.reactivex.functions.Consumer

class GuestModeErrorConsumer(private val viewModel: CoursesViewModel) : Consumer<Throwable> {
  override fun accept(it: Throwable) {
    // Any error falls back to guest mode: sign-in dialog and intro shown, user name cleared.
    val newState = viewModel.state.copy(signInDialogVisibility = true, isGuestMode = true, introVideoVisibility = true, userName = "")
    viewModel.state = newState
    viewModel.stateSubject.onNext(newState)
  }
}
