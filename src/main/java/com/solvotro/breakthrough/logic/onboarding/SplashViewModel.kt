package com.solvotro.breakthrough.logic.onboarding

import app.di.SchedulersProvider
import app.util.applySchedulers
import app.onboarding.rx.NavigateHomeAction
import com.solvotro.breakthrough.core.onboarding.SplashContract
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SplashViewModel constructor(schedulersProvider: SchedulersProvider) : SplashContract.ViewModel(schedulersProvider) {

    init {
        // The one-second delay is counted on the computation scheduler. applySchedulers
        // then sets where NavigateHomeAction runs once the timer completes.
        bindToLifecycle(
                Completable.timer(1, TimeUnit.SECONDS, Schedulers.computation())
                        .applySchedulers(schedulersProvider)
                        .subscribe(NavigateHomeAction(this))
        )
    }
}
