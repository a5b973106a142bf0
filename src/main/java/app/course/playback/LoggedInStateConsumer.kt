/*
 * Applies a login status to the courses screen state and emits the new state. It reloads courses
 * only when the status differs from the last one stored on the view model.
 */
package app.course.playback

import com.solvotro.breakthrough.logic.courses.CoursesViewModel
import io.reactivex.functions.Consumer

class LoggedInStateConsumer(private val viewModel: CoursesViewModel) : Consumer<Boolean> {
  override fun accept(isLoggedIn: Boolean) {
    val currentState = viewModel.state
    // Logged-out users always get the intro video shown, while logged-in users keep its current
    // visibility.
    val intro = if (isLoggedIn) currentState.introVideoVisibility else true
    val userName = viewModel.authService.userStore.user?.firstName ?: ""
    val newState = currentState.copy(signInDialogVisibility = !isLoggedIn, isGuestMode = !isLoggedIn, introVideoVisibility = intro, userName = userName)
    viewModel.state = newState
    viewModel.stateSubject.onNext(newState)
    if (viewModel.isLoggedIn != isLoggedIn) {
      viewModel.isLoggedIn = isLoggedIn
      viewModel.loadCourses(isRefresh = false, showMessage = false)
    }
  }
}
