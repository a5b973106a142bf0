/*
 * Ties SignUpContract view models to BaseViewModel, with ButtonProgressViewState as the
 * initial-state type and RegistrationView as the second type argument.
 */
package com.solvotro.breakthrough.core.auth

import app.auth.view.ButtonProgressViewState
import app.auth.view.RegistrationView
import app.di.SchedulersProvider
import com.solvotro.breakthrough.core.mvp.BaseViewModel

class SignUpContract {

    /**
     * Subclasses pass only schedulers, and each instance begins with a freshly built default
     * ButtonProgressViewState.
     */
    abstract class ViewModel(schedulers: SchedulersProvider)
        : BaseViewModel<ButtonProgressViewState, RegistrationView>(
        initialState = ButtonProgressViewState(),
        schedulersProvider = schedulers
    )
}
