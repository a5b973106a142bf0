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
    val service: AuthRepository,
    val errorHandler: ThrowableFormatter,
    val coursesService: CourseRepository,
    val analyticsProvider: AnalyticsInitializer
) : SignUpContract.ViewModel(schedulersProvider) {
    override fun onEvent(event: RegistrationView) {
        // Events that are not RegistrationView throw ClassCastException. Other RegistrationView
        // cases are ignored.
        when (val signUpEvent = event as RegistrationView) {
            is RegistrationView.SignUpView -> {
                // As in sign-in, progress 50 is published before the request so the view shows
                // activity.
                state.copy(
                    progress = 50
                ).apply {
                    state = this
                    stateSubject.onNext(this)
                }

                val email = signUpEvent.email
                val password = signUpEvent.password
                val name = signUpEvent.firstName
                val lastName = signUpEvent.lastName
                // The account is stored with the first name before mapping. The success handler
                // then receives the email and both names.
                service.authApi.signUp(SignUpRequest(email, password, name, lastName))
                    .doOnSuccess(AuthUserWithNameConsumer(service, name))
                    .flatMap(SignUpRequestMapper(this))
                    .applySchedulers(schedulersProvider)
                    .subscribe(
                        SignUpSuccessHandler(this, name, lastName, email),
                        SignUpErrorHandler(this)
                    )
                    .let { bindToLifecycle(it) }
            }
        }
    }

}
