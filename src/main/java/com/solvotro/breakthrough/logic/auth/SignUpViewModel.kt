/*
 * Handles registration. A SignUpView event publishes a state with progress 50, then sends the
 * email, password, first name and last name to the auth API's signUp call. A successful response
 * goes to AuthUserWithNameConsumer, which also gets the first name, before flatMap applies
 * SignUpRequestMapper. The final result or any error from the chain reaches SignUpSuccessHandler
 * or SignUpErrorHandler, and the subscription is handed to bindToLifecycle.
 */
package com.solvotro.breakthrough.logic.auth

import app.crashlog.ThrowableFormatter
import app.analytics.event.AnalyticsInitializer
import app.auth.view.RegistrationView
import app.di.SchedulersProvider
import app.model.auth.SignUpRequest
import app.auth.callbacks.SignUpErrorHandler
import app.auth.callbacks.SignUpRequestMapper
import app.auth.callbacks.SignUpSuccessHandler
import app.course.mapper.AuthRepository
import app.course.mapper.AuthUserWithNameConsumer
import app.course.mapper.CourseRepository
import app.util.applySchedulers
import com.solvotro.breakthrough.core.auth.SignUpContract

class SignUpViewModel(
    schedulersProvider: SchedulersProvider,
    val authService: AuthRepository,
    val errorHandler: ThrowableFormatter,
    val coursesService: CourseRepository,
    val analyticsProvider: AnalyticsInitializer
) : SignUpContract.ViewModel(schedulersProvider) {
    override fun onEvent(event: RegistrationView) {
        // RegistrationView cases other than SignUpView are ignored.
        when (event) {
            is RegistrationView.SignUpView -> {
                state.copy(
                    progress = 50
                ).apply {
                    // Inside apply, this is the copied state, so the field and the value pushed to
                    // stateSubject are the same instance.
                    state = this
                    stateSubject.onNext(this)
                }

                val email = event.email
                val password = event.password
                val firstName = event.firstName
                val lastName = event.lastName
                // Unlike sign-in, the email goes to the success handler as it is, with no
                // empty-string fallback.
                authService.authApi.signUp(SignUpRequest(email, password, firstName, lastName))
                    .doOnSuccess(AuthUserWithNameConsumer(authService, firstName))
                    .flatMap(SignUpRequestMapper(this))
                    .applySchedulers(schedulersProvider)
                    .subscribe(
                        SignUpSuccessHandler(this, firstName, lastName, email),
                        SignUpErrorHandler(this)
                    )
                    .let { bindToLifecycle(it) }
            }
        }
    }

}
