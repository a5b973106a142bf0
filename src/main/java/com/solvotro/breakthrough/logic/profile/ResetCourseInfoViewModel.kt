/*
 * Loads all courses and all course meta entries in parallel on the io scheduler. It keeps only the
 * courses whose id appears in the meta list and publishes them as (id, name) pairs, along with
 * loading and error flags. A RemoveProgress command is tracked in analytics first, and then the
 * course's track progress is cleared through the course API. ResetCourseInfoAction is used twice
 * in that request's chain, told apart by its first argument.
 */
package com.solvotro.breakthrough.logic.profile

import app.di.interceptor.CommunicationBus
import app.progress.sync.ClearTrackProgressRequest
import app.crashlog.ThrowableFormatter
import app.analytics.event.AnalyticsEvent
import app.analytics.event.AnalyticsInitializer
import app.analytics.event.ProgressResetParams
import app.courses.model.CourseEntity
import app.courses.model.CourseMeta
import app.di.SchedulersProvider
import app.util.applySchedulers
import app.ui.state.ProgressCommand
import app.errors.provider.StringResolver
import app.util.tuple.PairFunction
import app.cache.db.AppDataStore
import app.profile.rx.ResetCourseErrorConsumer
import app.course.mapper.CourseRepository
import com.solvotro.breakthrough.core.profile.ResetCourseInfoContract
import io.reactivex.Single
import io.reactivex.functions.Function
import timber.log.Timber

class ResetCourseInfoViewModel constructor(
        schedulersProvider: SchedulersProvider,
        val dao: AppDataStore,
        val errorHandler: ThrowableFormatter,
        val stringProvider: StringResolver,
        val communicationBusProvider: CommunicationBus,
        val analyticsProvider: AnalyticsInitializer,
        val coursesService: CourseRepository
) : ResetCourseInfoContract.ViewModel(schedulersProvider) {

    init {
        // Both queries must succeed before the zip emits. A failure in either one skips
        // CourseInfoZipper and goes straight to the error branch.
        bindToLifecycle(
                Single.zip(
                        dao.getCourses().subscribeOn(schedulersProvider.io()),
                        dao.getCourseMeta().subscribeOn(schedulersProvider.io()),
                        PairFunction<List<CourseEntity>, List<CourseMeta>>()
                )
                        .map(CourseInfoZipper)
                        .doOnSubscribe {
                            // The old errorMessage is cleared while loading.
                            state = state.copy(isLoading = true, errorMessage = null)
                            stateSubject.onNext(state)
                        }.applySchedulers(schedulersProvider)
                        .subscribe({
                            // On success, isLoading is cleared and courses is replaced with the
                            // matching pairs.
                            state = state.copy(isLoading = false, courses = it)
                            stateSubject.onNext(state)
                        }, {
                            Timber.e(it)
                            // On failure, isLoading is cleared and errorMessage takes the
                            // formatted text, while courses keeps its previous value.
                            state = state.copy(isLoading = false, errorMessage = errorHandler.formatMessage(it))
                            stateSubject.onNext(state)
                        })
        )
    }

    /**
     * Other ProgressCommand types are ignored.
     */
    override fun onEvent(event: ProgressCommand) {
        if (event is ProgressCommand.RemoveProgress) {
            // Analytics is recorded before the request is sent, so it is logged even if the
            // request later fails.
            analyticsProvider.track(AnalyticsEvent.ProgressReset(param = ProgressResetParams(event.courseId, event.courseName)))
            val courseId = event.courseId
            // The action built with 0 runs inside doOnSuccess, upstream of applySchedulers. The
            // one built with 1 is the final success subscriber. A failure skips both and goes to
            // ResetCourseErrorConsumer.
            bindToLifecycle(
                    coursesService.courseApi.clearTrackProgress(ClearTrackProgressRequest(courseId))
                            .doOnSuccess(ResetCourseInfoAction(0, this, courseId))
                            .applySchedulers(schedulersProvider)
                            .subscribe(ResetCourseInfoAction(1, this, courseId), ResetCourseErrorConsumer(this))
            )
        }
    }

    // Keeps only the courses that have a matching entry, as (id, name) pairs.
    private object CourseInfoZipper : Function<Pair<List<CourseEntity>, List<CourseMeta>>,
            List<Pair<String, String>>> {

        override fun apply(res: Pair<List<CourseEntity>, List<CourseMeta>>): List<Pair<String, String>> {
            val courses = res.first
            val favorites = res.second
            // Entries are keyed by their own id and matched against course ids; with duplicate
            // ids, associateBy keeps the last entry, which is harmless since only the keys are
            // checked.
            val favoritesMap = favorites
                    .associateBy { it.id }
            // The course list's order is kept. For example, courses a, b, c with meta ids c and a
            // give [(a, name of a), (c, name of c)].
            return courses.filter { favoritesMap.containsKey(it.id) }.toIdNamePairs()
        }

        fun List<CourseEntity>.toIdNamePairs(): List<Pair<String, String>> =
                map {
                    Pair(it.id, it.name)
                }
    }
}
