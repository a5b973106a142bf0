/*
 * Loads all courses and all downloaded tracks in parallel on the io scheduler. It keeps only the
 * courses that own at least one track and publishes them as (id, name) pairs, along with loading
 * and error flags. A RemoveProgress event deletes a course's downloads through its lessons. Every
 * state change replaces state with a copy and pushes it to stateSubject.
 */
package com.solvotro.breakthrough.logic.profile

import app.crashlog.ThrowableFormatter
import app.download.DownloadQueue
import app.courses.model.CourseEntity
import app.courses.model.FileInfo
import app.di.SchedulersProvider
import app.util.applySchedulers
import app.ui.state.ProgressEvent
import app.errors.provider.StringResolver
import app.util.tuple.PairFunction
import app.cache.db.AppDataStore
import app.cache.db.TrackDao
import app.profile.rx.DownloadProgressErrorConsumer
import app.profile.rx.RemoveDownloadAction
import app.profile.rx.DeleteTrackDownloadsMapper
import com.solvotro.breakthrough.core.profile.ClearDownloadProgressContract
import io.reactivex.Single
import io.reactivex.functions.Function
import timber.log.Timber

class ClearDownloadProgressViewModel constructor(
        schedulersProvider: SchedulersProvider,
        filesDao: TrackDao,
        val dao: AppDataStore,
        val fileDownloader: DownloadQueue,
        val errorHandler: ThrowableFormatter,
        val stringProvider: StringResolver
) : ClearDownloadProgressContract.ViewModel(schedulersProvider) {

    init {
        // zip emits only after both queries succeed; if either one fails, the error branch below
        // runs instead.
        bindToLifecycle(Single.zip(dao.getCourses().subscribeOn(schedulersProvider.io()),
                filesDao.getAllTracks().subscribeOn(schedulersProvider.io()),
                PairFunction<List<CourseEntity>, List<FileInfo>>()
        ).map(CourseProgressZipper)
                .doOnSubscribe {
                    // Resetting errorMessage hides an earlier failure while loading.
                    state = state.copy(isLoading = true, errorMessage = null)
                    stateSubject.onNext(state)
                }
                .applySchedulers(schedulersProvider)
                .subscribe({
                    // A success clears isLoading and replaces courses with the filtered pairs.
                    state = state.copy(isLoading = false, courses = it)
                    stateSubject.onNext(state)
                }, {
                    Timber.e(it)
                    // A failure clears isLoading and shows the text from errorHandler in place of
                    // any courses update.
                    state = state.copy(isLoading = false, errorMessage = errorHandler.formatMessage(it))
                    stateSubject.onNext(state)
                })
        )
    }

    /**
     * Other ProgressEvent types are ignored, and each RemoveProgress starts its own independent
     * subscription.
     */
    override fun onEvent(event: ProgressEvent) {
        if (event is ProgressEvent.RemoveProgress) {
            val courseId = event.courseId
            // ignoreElement discards the mapped value, so RemoveDownloadAction only sees
            // completion. A failure goes to DownloadProgressErrorConsumer.
            bindToLifecycle(dao.findLessons(courseId)
                    .map(DeleteTrackDownloadsMapper(this))
                    .ignoreElement().applySchedulers(schedulersProvider)
                    .subscribe(
                            RemoveDownloadAction(this, courseId),
                            DownloadProgressErrorConsumer(this)
                    )
            )
        }
    }

    // Keeps only the courses that have downloaded files, as (id, name) pairs.
    private object CourseProgressZipper : Function<Pair<List<CourseEntity>, List<FileInfo>>,
            List<Pair<String, String>>> {

        override fun apply(res: Pair<List<CourseEntity>, List<FileInfo>>): List<Pair<String, String>> {
            val courses = res.first
            val files = res.second
            // Only the key set is used, so associateBy keeping the last FileInfo for a repeated
            // courseId loses nothing.
            val progressMap = files
                    .associateBy { it.courseId }
            // The result follows the course list's order. For example, tracks for courses a, a, b
            // with courses a, b, c give [(a, name of a), (b, name of b)].
            return courses.filter { progressMap.containsKey(it.id) }.toIdNamePairs()
        }

        fun List<CourseEntity>.toIdNamePairs(): List<Pair<String, String>> =
                map {
                    Pair(it.id, it.name)
                }
    }
}
