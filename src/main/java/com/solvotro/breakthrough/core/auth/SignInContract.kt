/*
 * Ties SignInContract view models to BaseViewModel, with ButtonProgressState as the initial-state
 * type and LoginView as the second type argument.
 */
package com.solvotro.breakthrough.core.auth

import app.auth.view.ButtonProgressState
import app.auth.view.LoginView
import app.di.SchedulersProvider
import com.solvotro.breakthrough.core.mvp.BaseViewModel

class SignInContract {

    /**
     * Subclasses pass only schedulers, and every instance begins with a default
     * ButtonProgressState.
     */
    abstract class ViewModel(schedulers: SchedulersProvider)
        : BaseViewModel<ButtonProgressState, LoginView>(
        initialState = ButtonProgressState(),
        schedulersProvider = schedulers
    )
}
