/*
 * Sign-up error consumer that logs the throwable and shows its formatted message in an error
 * snackbar. It then resets progress in the published state.
 */
package app.auth.callbacks

import app.course.adapter.ViewEffect
import com.solvotro.breakthrough.logic.auth.SignUpViewModel
import io.reactivex.functions.Consumer
import timber.log.Timber

class SignUpErrorHandler(private val viewModel: SignUpViewModel) : Consumer<Throwable> {
    override fun accept(value: Throwable) {
        Timber.e(value)

        val message = viewModel.errorHandler.formatMessage(value)
        viewModel.postAction(ViewEffect.ErrorSnack(message))

        // Progress goes back to 0.
        val newState = viewModel.state.copy(progress = 0)
        viewModel.state = newState
        viewModel.stateSubject.onNext(newState)
    }

}
