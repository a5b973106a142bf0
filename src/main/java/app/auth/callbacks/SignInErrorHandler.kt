package app.auth.callbacks

import app.auth.view.ButtonProgressState
import app.course.adapter.ViewEffect
import com.solvotro.breakthrough.logic.auth.SignInViewModel
import l.a.a0.f
import s.a.a_2

class SignInErrorHandler<T>(private val viewModel: SignInViewModel) : f<Throwable> {
    override fun a(value: Throwable) {
        a_2.d.b(value)

        val description = viewModel.errorHandler.formatDescription(value)
        viewModel.postAction(ViewEffect.ErrorSnack(description))

        // Progress goes back to 0; state must be a ButtonProgressState or this throws.
        val newState = (viewModel.state as ButtonProgressState).copy(progress = 0)
        viewModel.state = newState
        // Stored, then emitted, so the state and subscribers agree.
        viewModel.stateSubject.onNext(newState)
    }
}
