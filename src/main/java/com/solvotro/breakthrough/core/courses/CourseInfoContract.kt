/*
 * Binds CourseInfoContract view models to BaseViewModel, using CourseViewState for the initial
 * state and PlayerEvent as the second type argument.
 */
package com.solvotro.breakthrough.core.courses

import app.course.player.state.CourseViewState
import app.course.player.state.PlayerEvent
import app.di.SchedulersProvider
import com.solvotro.breakthrough.core.mvp.BaseViewModel

class CourseInfoContract {

    /**
     * Subclasses need only schedulers, and each instance starts from a default CourseViewState.
     */
    abstract class ViewModel(schedulers: SchedulersProvider)
        : BaseViewModel<CourseViewState, PlayerEvent>(initialState = CourseViewState(), schedulersProvider = schedulers)
}
