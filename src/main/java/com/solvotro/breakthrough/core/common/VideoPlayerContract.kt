/*
 * Fixes the BaseViewModel types for VideoPlayerContract view models: ViewState for the initial
 * state, PlayerAction as the second argument.
 */
package com.solvotro.breakthrough.core.common

import app.di.SchedulersProvider
import app.download.state.PlayerAction
import app.download.state.ViewState
import com.solvotro.breakthrough.core.mvp.BaseViewModel

class VideoPlayerContract {

    /**
     * The arguments are passed by position, so the initial state must stay first.
     */
    abstract class ViewModel(schedulers: SchedulersProvider)
        : BaseViewModel<ViewState, PlayerAction>(ViewState(), schedulers)
}
