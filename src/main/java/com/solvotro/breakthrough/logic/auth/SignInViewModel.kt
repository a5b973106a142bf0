/*
 * Handles sign-in. A SignInView event publishes a state with progress 50 and then sends the email
 * and password to the auth API's login call. The response passes AuthUserConsumer, then flatMap
 * with SignInRequestMapper, and the outcome reaches SignInSuccessHandler or SignInErrorHandler,
 * which both receive this view model.
 */
package com.solvotro.breakthrough.logic.auth

import app.crashlog.ThrowableFormatter
import app.analytics.event.AnalyticsInitializer
import app.auth.view.LoginView
import app.di.SchedulersProvider
import app.model.auth.LoginRequest
import app.auth.callbacks.SignInErrorHandler
import app.auth.callbacks.SignInRequestMapper
import app.auth.callbacks.SignInSuccessHandler
import app.course.mapper.AuthRepository
import app.course.mapper.AuthUserConsumer
import app.course.mapper.CourseRepository
import app.util.applySchedulers
import com.solvotro.breakthrough.core.auth.SignInContract

class SignInViewModel(
    schedulersProvider: SchedulersProvider,
    val loginService: AuthRepository,
    val errorHandler: ThrowableFormatter,
    val coursesService: CourseRepository,
    val analyticsProvider: AnalyticsInitializer
) : SignInContract.ViewModel(schedulersProvider) {
    override fun onEvent(event: LoginView) {
        // LoginView cases other than SignInView are ignored.
        when (event) {
            is LoginView.SignInView -> {
                state.copy(
                    progress = 50
                ).apply {
                    // Inside apply, this is the copied state, so the field and the emitted value
                    // are the same new instance.
                    state = this
                    stateSubject.onNext(this)
                }
                val email = event.email
                val password = event.password
                // doOnSuccess runs AuthUserConsumer before flatMap, so it sees the login response
                // first; a null email reaches the success handler as an empty string.
                loginService.authApi.login(LoginRequest(email, password))
                    .doOnSuccess(AuthUserConsumer(loginService))
                    .flatMap(SignInRequestMapper(this))
                    .applySchedulers(schedulersProvider)
                    .subscribe(
                        SignInSuccessHandler(this, email ?: ""),
                        SignInErrorHandler(this)
                    )
                    .let { bindToLifecycle(it) }
            }
        }
    }

}
