package app.course.mapper

import app.cache.CacheFallbackFunction
import app.cache.CacheMarkConsumer
import app.cache.CacheOrFetchFunction
import app.cache.CacheWriteConsumer
import app.cache.ResultCacheConsumer
import app.cache.db.AppDataStore
import app.cache.db.CourseCacheRepository
import app.di.factory.core.CurrentCourseStore
import app.di.interceptor.CommunicationBus
import app.di.interceptor.ResultEvent
import app.model.auth.BooleanResponse
import app.progress.lastplayed.LastPlayed
import app.progress.sync.TrackProgress
import app.progress.sync.TrackProgressResponse
import app.util.tuple.Optional
import com.solvotro.breakthrough.api.CourseApi
import com.solvotro.breakthrough.core.courses.dtos.AppContentDto
import com.solvotro.breakthrough.core.courses.dtos.CourseDto
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class CourseRepository(
    val courseApi: CourseApi,
    val dao: AppDataStore,
    val courseStore: CurrentCourseStore,
    val cache: CourseCacheRepository,
    private val communicationBusProvider: CommunicationBus
) {

    /**
     * Clears all the cached courses, progress, and metadata,
     * then posts a progress-cleared event.
     *
     * @return completable
     */
    fun clearCache() : Completable = Completable.fromCallable {
        // In-memory caches are cleared first, then the database tables.
        cache.courseCache.store(null)
        cache.trackProgressCache.store(null)
        dao.clearProgress()
        dao.clearCourseMeta()
        dao.clearCourses()
        dao.clearTracks()
        dao.clearSessions()
        courseStore.setCurrentCourse(null)
    }.doOnComplete {
        communicationBusProvider.postResult(ResultEvent.ProgressCleared())
    }

    /**
     * Fetches the app content, emitting the cached value first when it is fresh.
     *
     * @return flowable
     */
    fun getCourses(): Flowable<AppContentDto> {
        val cache = this.cache.courseCache
        // The network result is always fetched and written to the cache on success; when the
        // server cannot be reached, the courses stored on the device are read instead.
        val single =
            courseApi.getCourses()
                .map(AppContentMapper)
                .doOnSuccess(ResultCacheConsumer(cache))
                .onErrorResumeNext(cache.source!!)

        var flowable = single.toFlowable()

        // A fresh cached value is emitted before the network result, so subscribers may receive
        // two items.
        if (cache.hasContent(cache.value) && cache.isFresh()) {
            flowable = flowable.startWith(cache.value!!)
        }

        return flowable
    }

    fun getTrackProgress(): Single<TrackProgressResponse> {
        val cache = this.cache.trackProgressCache

        // A fresh cached value returns at once and makes no network call.
        if (cache.hasContent(cache.value) && cache.isFresh()) {
            return Single.just(cache.value!!)
        }

        val fetch = courseApi.getTrackProgress()
            .doOnSuccess(
                CacheWriteConsumer(
                    cache
                )
            )

        var single = fetch

        // With no value held but a source present, that source is tried first and marked on
        // success; its errors go to CacheOrFetchFunction, which receives fetch.
        if (!cache.hasValue) {
            cache.source?.apply {
                single = this.doOnSuccess(
                    CacheMarkConsumer(
                        cache
                    )
                ).flatMap(CacheOrFetchFunction(cache,fetch))
            }
        }

        // Any remaining error goes to CacheFallbackFunction.
        return single.onErrorReturn(CacheFallbackFunction(cache))
    }


    /**
     * LastPlayed takes trackId before courseId, the reverse of this method's parameters.
     */
    fun postCourseProgress(courseId: String, trackId: String): Single<BooleanResponse> =
        courseApi.postCourseProgress(LastPlayed(trackId, courseId))


    fun postTrackProgress(
        trackId: String,
        progress: Int
    ): Single<BooleanResponse> = courseApi.postTrackProgress(TrackProgress(trackId, progress))

    /**
     * The course with this id from getCourses(); an empty Optional when no course matches.
     */
    fun getCourse(id: String): Flowable<Optional<CourseDto>> = getCourses().map(FindCourseMapper(id))

    /**
     * Fetches the courses again (for the user who just signed in or up), completing when the
     * network result has been stored.
     */
    fun refreshCourses(): Completable = getCourses().ignoreElements()

    /**
     * Deletes the stored track progress (track_meta) of this course's tracks.
     */
    fun clearCourseProgress(courseId: String) = dao.deleteCourseProgress(courseId)

    /**
     * Deletes the stored last-played row (course_meta) of this course.
     */
    fun clearCourseCache(courseId: String) = dao.deleteCourseMeta(courseId)



}
