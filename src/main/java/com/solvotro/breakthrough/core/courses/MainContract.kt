/*
 * Sets up MainContract view models on BaseViewModel, with EmptyMarker as the initial state and Any
 * as the unconstrained second argument.
 */
package com.solvotro.breakthrough.core.courses

import app.course.player.state.EmptyMarker
import app.di.SchedulersProvider
import com.solvotro.breakthrough.core.mvp.BaseViewModel

class MainContract {

    abstract class ViewModel(schedulers: SchedulersProvider)
        : BaseViewModel<EmptyMarker, Any>(initialState = EmptyMarker(), schedulersProvider = schedulers)

}
