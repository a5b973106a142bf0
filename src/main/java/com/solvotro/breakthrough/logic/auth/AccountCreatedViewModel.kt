/*
 * Navigates home one second after the view model is created: when a computation-scheduler timer
 * completes, it runs NavigateHomeAction with this view model, and the subscription is handed to
 * bindToLifecycle.
 */
package com.solvotro.breakthrough.logic.auth

import app.di.SchedulersProvider
import app.auth.callbacks.NavigateHomeAction
import app.util.applySchedulers
import com.solvotro.breakthrough.core.auth.AccountCreatedContract
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AccountCreatedViewModel(schedulersProvider: SchedulersProvider) :
    AccountCreatedContract.ViewModel(
        schedulersProvider
    ) {

    init {
        Completable.timer(1, TimeUnit.SECONDS, Schedulers.computation())
            .applySchedulers(schedulersProvider)
            .subscribe(NavigateHomeAction(this))
            .let { bindToLifecycle(it) }
    }
}
