/*
 * Shows the profile's item list and handles taps on its items. The list is built once from whether
 * an auth token exists, then replaced each time an auth status result arrives on the communication
 * bus. onEvent sends the action ids to screens or to a sign-out chain. That chain logs analytics,
 * clears the course cache, then deletes downloads and navigates home. Each state change goes
 * through stateSubject, and the first one is pushed before any bus result can arrive.
 */
package com.solvotro.breakthrough.logic.profile

import app.di.interceptor.CommunicationBus
import app.di.factory.core.UserStore
import app.analytics.event.AnalyticsEvent
import app.analytics.event.AnalyticsInitializer
import app.analytics.event.SignOutParams
import app.download.DownloadQueue
import app.course.adapter.ViewEffect
import app.di.SchedulersProvider
import app.util.applySchedulers
import app.ui.state.Defaults
import app.ui.state.ItemListState
import app.ui.state.ViewAction
import app.profile.rx.AuthStatusCaster
import app.profile.rx.AuthStatusPayloadMapper
import app.profile.rx.IsAuthStatusPredicate
import app.profile.rx.LoginStatusMapper
import app.profile.rx.NavigateHomeConsumer
import app.profile.rx.SignOutCallable
import app.profile.rx.CancelDownloadsConsumer
import app.profile.rx.ItemListUpdateConsumer
import app.course.mapper.AuthRepository
import app.course.mapper.CourseRepository
import com.solvotro.breakthrough.core.profile.AppInfoContract
import timber.log.Timber

public class AppInfoViewModel constructor(
        schedulersProvider: SchedulersProvider,
        val authService: AuthRepository,
        val coursesService: CourseRepository,
        val analyticsProvider: AnalyticsInitializer,
        val userStore: UserStore,
        val communicationBusProvider: CommunicationBus,
        val fileDownloader: DownloadQueue
) : AppInfoContract.ViewModel(schedulersProvider) {

    init {
        // The first list comes from a synchronous token check; with a token, for example, item 8
        // is dropped and item 7 stays.
        state = ItemListState(filterSections(authService.hasAuthToken()))
        stateSubject.onNext(state)

        // Bus results are narrowed to auth statuses, cast, and unwrapped to their payload.
        // LoginStatusMapper then turns each one into the item list that ItemListUpdateConsumer
        // applies. An error is logged with Timber and ends this subscription.
        bindToLifecycle(
                communicationBusProvider
                        .observeResults()
                        .filter(IsAuthStatusPredicate)
                        .map(AuthStatusCaster)
                        .map(AuthStatusPayloadMapper)
                        .map(LoginStatusMapper(this))
                        .applySchedulers(schedulersProvider)
                        .subscribe(ItemListUpdateConsumer(this), Timber::e)
        )
    }


    /**
     * Only OnAction is handled. Any other ViewAction, and any actionId other than 1, 2, 3 or 7,
     * does nothing.
     */
    override fun onEvent(event: ViewAction) {
        if (event is ViewAction.OnAction) {
            when (event.actionId) {
                1 ->
                    postAction(ViewEffect.DisplayScreen("about_rri", null))
                2 ->
                    postAction(ViewEffect.DisplayScreen("video", null))
                3 ->
                    postAction(ViewEffect.DisplayScreen("tos", null))
                7 -> {
                    // The sign-out event is tracked before any cleanup starts. A missing user or
                    // email is sent as "".
                    analyticsProvider.track(AnalyticsEvent.SignedOut(param = SignOutParams(userStore.user?.email
                            ?: "")))
                    // The cache is cleared before deleteAll is awaited. CancelDownloadsConsumer
                    // runs at subscription. SignOutCallable supplies the value that
                    // NavigateHomeConsumer receives once both complete.
                    bindToLifecycle(
                            coursesService.clearCache().andThen(fileDownloader.deleteAll()).doOnSubscribe(
                                    CancelDownloadsConsumer(this)).toSingle(
                                    SignOutCallable(this))
                                    .applySchedulers(schedulersProvider)
                                    .subscribe(NavigateHomeConsumer(this), Timber::e))
                }
            }
        }
    }

    // Hides the sign-in item (8) when logged in and the sign-out item (7) otherwise.
    fun filterSections(hasAuthToken: Boolean): List<Int> =
            if (hasAuthToken) Defaults.DEFAULT_ITEMS.filter { it != 8 } else Defaults.DEFAULT_ITEMS.filter { it != 7 }
}
