/*
 * Sign-up success consumer that tracks a SignedUp event with the email, first name and last name
 * given at construction. It then shows the "success" screen rather than "home", and never reads
 * the AuthResponse value.
 */
package app.auth.callbacks

import app.analytics.event.AnalyticsEvent
import app.analytics.event.SignUpParams
import app.course.adapter.ViewEffect
import app.model.auth.AuthResponse
import com.solvotro.breakthrough.logic.auth.SignUpViewModel
import io.reactivex.functions.Consumer

class SignUpSuccessHandler(private val viewModel: SignUpViewModel,
                              private val firstName: String,
                              private val lastName: String,
                              private val email: String) : Consumer<AuthResponse> {
    override fun accept(value: AuthResponse) {
        viewModel.analyticsProvider.track(AnalyticsEvent.SignedUp(param = SignUpParams(email, firstName, lastName)))
        viewModel.postAction(ViewEffect.DisplayScreen("success", null))
    }
}
