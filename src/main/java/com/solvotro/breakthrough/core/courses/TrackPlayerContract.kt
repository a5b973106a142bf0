/*
 * Fixes TrackPlayerContract view models to BaseViewModel with CurrentItemState for the initial
 * state and PlayerCommand as the second argument.
 */
package com.solvotro.breakthrough.core.courses

import app.course.player.state.CurrentItemState
import app.course.player.state.PlayerCommand
import app.di.SchedulersProvider
import com.solvotro.breakthrough.core.mvp.BaseViewModel

class TrackPlayerContract {

    /**
     * The arguments are positional, so the initial state must come before schedulers.
     */
    abstract class ViewModel(schedulers: SchedulersProvider)
        : BaseViewModel<CurrentItemState, PlayerCommand>(CurrentItemState(), schedulers)
}
