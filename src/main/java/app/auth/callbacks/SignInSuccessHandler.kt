package app.auth.callbacks

import app.analytics.event.AnalyticsEvent
import app.analytics.event.SignInParams
import app.course.adapter.ViewEffect
import app.model.auth.AuthResponse
import com.solvotro.breakthrough.logic.auth.SignInViewModel
import l.a.a0.f

class SignInSuccessHandler<T>(private val viewModel: SignInViewModel, private val email: String) : f<AuthResponse> {
    override fun a(value: AuthResponse) {
        // Tracks the email given at construction, not the response, before showing home.
        viewModel.analyticsProvider.track(AnalyticsEvent.SignedIn(params = SignInParams(email)))
        viewModel.postAction(ViewEffect.DisplayScreen("home", null))
    }
}
