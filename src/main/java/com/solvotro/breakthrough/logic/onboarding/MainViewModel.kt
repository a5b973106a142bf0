/*
 * Watches download progress from the moment the ViewModel is built. Only events that pass
 * ErrorStatusPredicate reach DownloadErrorConsumer, on the schedulers chosen by applySchedulers.
 * Errors from the stream itself go to ErrorLogConsumer instead.
 */
package com.solvotro.breakthrough.logic.onboarding

import app.download.DownloadProgressSource
import app.di.SchedulersProvider
import app.util.applySchedulers
import app.onboarding.rx.DownloadErrorConsumer
import app.onboarding.rx.ErrorLogConsumer
import app.onboarding.rx.ErrorStatusPredicate
import com.solvotro.breakthrough.core.courses.MainContract

class MainViewModel constructor(
        schedulersProvider: SchedulersProvider,
        val downloadEventBus: DownloadProgressSource
) : MainContract.ViewModel(schedulersProvider) {

    init {
        bindToLifecycle(
                downloadEventBus.progressFor(null)
                        .filter(ErrorStatusPredicate)
                        .applySchedulers(schedulersProvider)
                        .subscribe(DownloadErrorConsumer(this), ErrorLogConsumer)
        )
    }
}
