package com.solvotro.breakthrough.core.auth

import app.auth.view.ViewsHolder
import app.di2.SchedulersProvider
import com.solvotro.breakthrough.core.mvp.BaseViewModel

internal class AccountCreatedContract {

    /**
     * Subclasses start from a default ViewsHolder, and Any leaves the second type argument
     * unrestricted.
     */
    abstract class ViewModel(schedulers: SchedulersProvider)
        : BaseViewModel<ViewsHolder, Any>(initialViewState = ViewsHolder(), schedulers = schedulers)
}
