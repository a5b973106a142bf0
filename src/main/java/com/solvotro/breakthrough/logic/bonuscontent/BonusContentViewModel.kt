package com.solvotro.breakthrough.logic.bonuscontent

import app.course.player.state.BonusEvent
import app.di.SchedulersProvider
import com.solvotro.breakthrough.core.courses.BonusContentContract

class BonusContentViewModel(schedulersProvider: SchedulersProvider) : BonusContentContract.ViewModel(
    schedulersProvider
) {
    override fun onEvent(event: BonusEvent) {
        // The when is exhaustive over BonusEvent and both branches build a new state, so every
        // event leads to exactly one emission.
        state =
            when (event) {
                is BonusEvent.InitBonus -> {
                    state.copy(
                        bonusTracks = event.bonusContent.tracks
                    )
                }

                is BonusEvent.MiniPlayerVisibilityChanged -> {
                    state.copy(
                        miniPlayerVisibility = event.visibility
                    )
                }
            }
        stateSubject.onNext(state)
    }
}
