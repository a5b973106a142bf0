package app.auth.callbacks

import app.auth.view.ButtonProgressViewState
import app.course.adapter.ViewEffect
import com.solvotro.breakthrough.logic.auth.SignUpViewModel
import l.a.a0.f
import s.a.a_2

class SignUpErrorHandler<T>(private val viewModel: SignUpViewModel) : f<Throwable> {
    override fun a(value: Throwable) {
        a_2.d.b(value)

        val message = viewModel.errorHandler.formatMessage(value)
        viewModel.postAction(ViewEffect.ErrorSnack(message))

        // Progress goes back to 0; state must be a ButtonProgressViewState or this throws.
        val newState = (viewModel.state as ButtonProgressViewState).copy(progress = 0)
        viewModel.state = newState
        // Stored, then emitted, so the state and subscribers agree.
        viewModel.stateSubject.onNext(newState)
    }

}
