/*
 * Drives the course list screen. On construction it reads the stored auth token to set guest mode
 * and the visibility of the sign-in dialog and intro video, and emits that state. It then
 * subscribes to track updates and auth-status results on the communication bus and to the current
 * course subject, and finally loads the courses. onEvent turns each UI event into a new state copy
 * pushed to stateSubject, a DisplayScreen effect sent through postAction, an analytics call, or a
 * background load or save; every subscription is handed to bindToLifecycle.
 */
package com.solvotro.breakthrough.logic.courses

import app.crashlog.ThrowableFormatter
import app.analytics.event.AnalyticsInitializer
import app.analytics.event.CourseOpenedParams
import app.analytics.event.AnalyticsEvent.CourseOpened
import app.analytics.event.AnalyticsEvent.IntroVideoDismissed
import app.analytics.event.AnalyticsEvent.SettingsOpened
import app.course.player.state.Event
import app.course.adapter.ViewEffect
import app.di.SchedulersProvider
import app.di.interceptor.CommunicationBus
import app.di.factory.core.CurrentCourseStore
import app.cache.db.AppDataStore
import app.course.playback.AuthStatusCastFunction
import app.course.playback.AuthStatusPredicate
import app.course.playback.AuthStatusValueFunction
import app.course.playback.CourseErrorHandler
import app.course.playback.CurrentCourseIdUpdater
import app.course.playback.CoursesErrorConsumer
import app.course.playback.EmptyResultConsumer
import app.course.playback.FunctionConsumerAdapter
import app.course.playback.LoggedInStateConsumer
import app.course.playback.GuestModeErrorConsumer
import app.course.playback.SubscriptionIgnorer
import app.course.playback.TrackPostHandler
import app.course.playback.TrackProgressErrorLogger
import app.course.playback.TrackSaveErrorLogger
import app.course.playback.TrackUpdateCastFunction
import app.course.playback.TrackUpdateConsumer
import app.course.playback.TrackUpdatePredicate
import app.course.mapper.AuthRepository
import app.course.mapper.CourseRepository
import app.util.applySchedulers
import com.solvotro.breakthrough.core.courses.CoursesContract
import timber.log.Timber

class CoursesViewModel(
    schedulersProvider: SchedulersProvider,
    val coursesService: CourseRepository,
    val errorHandler: ThrowableFormatter,
    val authService: AuthRepository,
    val communicationBusProvider: CommunicationBus,
    val courseStore: CurrentCourseStore,
    val dao: AppDataStore,
    val analyticsProvider: AnalyticsInitializer
) : CoursesContract.ViewModel(schedulersProvider) {
    var isLoggedIn = false
    init {
        isLoggedIn = authService.hasAuthToken()
        // Without a token, all three flags become true, because the intro expression reduces to
        // true. With a token, the dialog and guest mode are false and introVideoVisibility keeps
        // its current value. userName falls back to an empty string when there is no user or no
        // first name.
        state = state.copy(
            signInDialogVisibility = !isLoggedIn,
            isGuestMode = !isLoggedIn,
            introVideoVisibility = if (!isLoggedIn) !isLoggedIn else state.introVideoVisibility,
            userName = authService.userStore.user?.firstName.orEmpty()
        )
        stateSubject.onNext(state)
        // observeResults is subscribed to twice, and each chain filters and casts to its own
        // result type, so track updates and auth-status changes are handled independently.
        communicationBusProvider.observeResults()
            .filter(TrackUpdatePredicate)
            .map(TrackUpdateCastFunction)
            .applySchedulers(schedulersProvider)
            .subscribe(
                TrackUpdateConsumer(this),
                CoursesErrorConsumer(this)
            ).let { bindToLifecycle(it) }

        courseStore.currentCourseSubject
            .applySchedulers(schedulersProvider)
            .subscribe(
                CurrentCourseIdUpdater(this),
                CourseErrorHandler(this)
            ).let { bindToLifecycle(it) }

        communicationBusProvider.observeResults()
            .filter(AuthStatusPredicate)
            .map(AuthStatusCastFunction)
            .map(AuthStatusValueFunction)
            .applySchedulers(schedulersProvider)
            .subscribe(
                LoggedInStateConsumer(this),
                GuestModeErrorConsumer(this)
            ).let { bindToLifecycle(it) }
        // The first load is not a refresh and shows no synced message, so it sets isLoading rather
        // than isRefreshing.
        loadCourses(false, false)
    }

    override fun onEvent(event: Event) {
        when (event) {
            is Event.InitCurrentCourse -> {
                state = state.copy(
                    currentCourseId = event.currentCourseId
                )
                stateSubject.onNext(state)
            }

            is Event.BonusContentClicked -> {
                // Passes the bonusContent currently in state, which is set by the last successful
                // loadCourses.
                postAction(ViewEffect.DisplayScreen("bonus_content", state.bonusContent))
            }

            is Event.ItemClicked -> {
                // The analytics event is sent before the course store is updated; this branch sets
                // selectedPosition but does not set currentCourseId itself.
                analyticsProvider.track(
                    CourseOpened(
                        param = CourseOpenedParams(
                            productId = event.courseId,
                            productName = event.courseName,
                            productInPlayback = true
                        )
                    )
                )
                courseStore.setCurrentCourse(event.courseId)
                state = state.copy(
                    selectedPosition = event.position
                )
                stateSubject.onNext(state)
            }

            is Event.ProgressChanged -> {
                state = state.copy(
                    progress = event.progress,
                    bufferProgress = event.bufferProgress,
                    duration = event.duration
                )
                stateSubject.onNext(state)
            }

            is Event.SaveState -> {
                // state.progress is read once, when the event is handled, so TrackPostHandler gets
                // that value even if later ProgressChanged events arrive before observeLesson
                // emits. Mapped results are ignored and errors go to TrackSaveErrorLogger.
                dao
                    .observeLesson(event.trackId)
                    .map(TrackPostHandler(this, state.progress))
                    .subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.mainThread())
                    .subscribe(
                        SubscriptionIgnorer,
                        FunctionConsumerAdapter(TrackSaveErrorLogger)
                    )
                    .let { bindToLifecycle(it) }
            }

            is Event.MiniPlayerVisibility -> {
                state = state.copy(
                    miniPlayerVisibility = event.visibility
                )
                stateSubject.onNext(state)
            }

            is Event.IntroVideoClicked -> {
                postAction(ViewEffect.DisplayScreen("intro_video", null))
            }

            is Event.SignInClicked -> {
                postAction(ViewEffect.DisplayScreen("sign_in", null))
            }

            is Event.SignInDialogClosed -> {
                state = state.copy(
                    signInDialogVisibility = false
                )
                stateSubject.onNext(state)
            }

            is Event.IntroVideoClosed -> {
                analyticsProvider.track(IntroVideoDismissed())
                state = state.copy(
                    introVideoVisibility = false
                )
                stateSubject.onNext(state)
            }

            is Event.ProfileClicked -> {
                analyticsProvider.track(SettingsOpened())
                postAction(ViewEffect.DisplayScreen("profile", null))
            }

            is Event.RefreshData -> {
                // A refresh sets isRefreshing instead of isLoading and forwards showMessage, which
                // may be null.
                loadCourses(true, event.showMessage)
            }
        }
    }

    /**
     * Fetches courses and publishes them, setting a loading flag on subscribe and clearing it on
     * both success and error. isRefresh picks which flag is set, and showMessage decides whether a
     * synced_message screen is posted for each emitted value.
     */
    fun loadCourses(isRefresh: Boolean, showMessage: Boolean?) {
        // distinctUntilChanged drops an emission equal to the previous one, so an unchanged course
        // result starts no new track-progress fetch and posts no message.
        coursesService.getCourses()
            .distinctUntilChanged()
            .doOnSubscribe {
                // For example, loadCourses(false, …) gives isLoading true and isRefreshing false,
                // and loadCourses(true, …) gives the reverse.
                state = state.copy(
                    isLoading = !isRefresh, isRefreshing = isRefresh
                )
                stateSubject.onNext(state)
            }
            .doOnNext {
                // Each distinct course emission starts a separate getTrackProgress call. Its
                // result is discarded by EmptyResultConsumer and its errors go to
                // TrackProgressErrorLogger, so they never reach the course list's error branch.
                coursesService
                    .getTrackProgress()
                    .applySchedulers(schedulersProvider)
                    .subscribe(EmptyResultConsumer, FunctionConsumerAdapter(TrackProgressErrorLogger))
                    .let { bindToLifecycle(it) }
            }
            .doOnNext {
                // The comparison with true treats a null showMessage the same as false.
                if (showMessage == true) postAction(ViewEffect.DisplayScreen("synced_message", null))
            }
            .subscribeOn(schedulersProvider.io()).observeOn(schedulersProvider.mainThread())
            .subscribe(
                {
                    state = state.copy(
                        courses = it.courses, bonusContent = it.bonusContent, isLoading = false, isRefreshing = false
                    )
                    stateSubject.onNext(state)
                },
                {
                    Timber.e(it)
                    // Both flags are cleared as on success, and errorMessage holds the
                    // ThrowableFormatter text for the error.
                    state = state.copy(
                        isLoading = false, errorMessage = errorHandler.formatMessage(it), isRefreshing = false
                    )
                    stateSubject.onNext(state)
                }
            ).let { bindToLifecycle(it) }
    }
}
