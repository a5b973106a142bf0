/*
 * Binds BonusContentContract view models to BaseViewModel, using BonusViewState for the initial
 * state and BonusEvent as the second type argument.
 */
package com.solvotro.breakthrough.core.courses

import app.course.player.state.BonusEvent
import app.course.player.state.BonusViewState
import app.di.SchedulersProvider
import com.solvotro.breakthrough.core.mvp.BaseViewModel

class BonusContentContract {

    /**
     * Subclasses need only schedulers, and each instance starts from a default BonusViewState.
     */
    abstract class ViewModel(schedulers: SchedulersProvider)
        : BaseViewModel<BonusViewState, BonusEvent>(initialState = BonusViewState(), schedulersProvider = schedulers)
}
