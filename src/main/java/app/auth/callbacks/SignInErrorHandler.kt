/*
 * Sign-in error consumer that logs the throwable and shows its formatted description in an error
 * snackbar. It then resets progress in the published state.
 */
package app.auth.callbacks

import app.course.adapter.ViewEffect
import com.solvotro.breakthrough.logic.auth.SignInViewModel
import io.reactivex.functions.Consumer
import timber.log.Timber

class SignInErrorHandler(private val viewModel: SignInViewModel) : Consumer<Throwable> {
    override fun accept(value: Throwable) {
        Timber.e(value)

        val description = viewModel.errorHandler.formatDescription(value)
        viewModel.postAction(ViewEffect.ErrorSnack(description))

        // Progress goes back to 0.
        val newState = viewModel.state.copy(progress = 0)
        viewModel.state = newState
        viewModel.stateSubject.onNext(newState)
    }
}
