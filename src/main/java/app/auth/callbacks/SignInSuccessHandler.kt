/*
 * Sign-in success consumer that records a SignedIn analytics event with the email given at
 * construction. It then posts a DisplayScreen effect for "home"; the AuthResponse itself is not
 * read.
 */
package app.auth.callbacks

import app.analytics.event.AnalyticsEvent
import app.analytics.event.SignInParams
import app.course.adapter.ViewEffect
import app.model.auth.AuthResponse
import com.solvotro.breakthrough.logic.auth.SignInViewModel
import io.reactivex.functions.Consumer

class SignInSuccessHandler(private val viewModel: SignInViewModel, private val email: String) : Consumer<AuthResponse> {
    override fun accept(value: AuthResponse) {
        viewModel.analyticsProvider.track(AnalyticsEvent.SignedIn(param = SignInParams(email)))
        viewModel.postAction(ViewEffect.DisplayScreen("home", null))
    }
}
