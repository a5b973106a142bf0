/*
 * Gives AccountCreatedContract view models their BaseViewModel type arguments, so subclasses only
 * supply a SchedulersProvider.
 */
package com.solvotro.breakthrough.core.auth

import app.auth.view.ViewsHolder
import app.di.SchedulersProvider
import com.solvotro.breakthrough.core.mvp.BaseViewModel

class AccountCreatedContract {

    /**
     * Each instance starts from a new ViewsHolder, and the second type argument is left open as
     * Any.
     */
    abstract class ViewModel(schedulers: SchedulersProvider)
        : BaseViewModel<ViewsHolder, Any>(initialState = ViewsHolder(), schedulersProvider = schedulers)
}
