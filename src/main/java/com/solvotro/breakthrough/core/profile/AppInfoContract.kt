/*
 * Declares an abstract ViewModel on BaseViewModel that starts from a default-constructed
 * ItemListState, is typed with ViewAction, and passes the schedulers upward.
 */
package com.solvotro.breakthrough.core.profile

import com.solvotro.breakthrough.core.mvp.BaseViewModel
import app.di.SchedulersProvider
import app.ui.state.ItemListState
import app.ui.state.ViewAction

interface AppInfoContract {
    abstract class ViewModel constructor(
            schedulersProvider: SchedulersProvider
    ) : BaseViewModel<ItemListState, ViewAction>(ItemListState(), schedulersProvider)
}
