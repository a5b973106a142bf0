/*
 * Gives CoursesContract view models their BaseViewModel types: ViewState as the initial state,
 * Event as the second argument.
 */
package com.solvotro.breakthrough.core.courses

import app.course.player.state.Event
import app.course.player.state.ViewState
import app.di.SchedulersProvider
import com.solvotro.breakthrough.core.mvp.BaseViewModel

class CoursesContract {

    /**
     * Subclasses supply schedulers, and each instance starts from a new ViewState.
     */
    abstract class ViewModel(schedulers: SchedulersProvider)
        : BaseViewModel<ViewState, Event>(initialState = ViewState(), schedulersProvider = schedulers)
}
