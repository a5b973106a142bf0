/*
 * Runs a course detail screen by turning each PlayerEvent into loads, download commands,
 * track-status updates or playback, and then publishing a new CourseViewState. Every state change
 * goes through the viewState setter, which stores the value and pushes it onto stateSubject;
 * one-off screens and errors go out through postAction and postError. The field course always
 * holds every session with the current track marked, while viewState.course holds only the first
 * sessionPage * 3 sessions. Many operations end with sessionPage-- followed by loadMoreSessions,
 * which rebuilds the same page from the updated field. Every subscription is handed to
 * bindToLifecycle, apart from the one made for ResetTrackMeta.
 */
package com.solvotro.breakthrough.logic.courses

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.base.android.architecture.postError
import app.util.applySchedulers
import app.foundation.android.data.extensions.toMediaItem
import app.cache.db.AppDataStore
import app.cache.db.TrackDao
import app.course.mapper.AuthRepository
import app.course.mapper.CourseRepository
import app.crashlog.ThrowableFormatter
import app.analytics.event.AnalyticsEvent
import app.analytics.event.AnalyticsInitializer
import app.analytics.event.TrackDownloadedParams
import app.course.playback.CourseEventCallable
import app.di.interceptor.ResultEvent
import app.course.player.state.CourseViewState
import app.course.player.state.DownloadAction
import app.course.player.state.DownloadStatus
import app.course.player.state.PlayerEvent
import app.download.DownloadProgressSource
import app.download.DownloadQueue
import app.download.DownloadRequest
import app.download.ProgressUpdate
import app.course.adapter.ViewEffect
import app.courses.model.TrackMeta
import app.di.SchedulersProvider
import app.di.interceptor.CommunicationBus
import com.solvotro.breakthrough.api.entities.MediaType
import com.solvotro.breakthrough.core.courses.CourseInfoContract
import com.solvotro.breakthrough.core.courses.dtos.CourseDto
import com.solvotro.breakthrough.core.courses.dtos.MediaItem
import com.solvotro.breakthrough.core.courses.dtos.SessionDto
import com.solvotro.breakthrough.core.courses.dtos.TrackDto
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.net.InetAddress
import kotlin.math.min
import timber.log.Timber

/**
 * authService is read only once, to seed lastLoginStatus.
 */
class CourseInfoViewModel(
    schedulersProvider: SchedulersProvider,
    authService: AuthRepository,
    private val communicationBusProvider: CommunicationBus,
    val coursesService: CourseRepository,
    private val errorHandler: ThrowableFormatter,
    private val filesDao: TrackDao,
    private val fileDownloader: DownloadQueue,
    private val downloadEventBus: DownloadProgressSource,
    val analyticsProvider: AnalyticsInitializer,
    val dao:AppDataStore
) : CourseInfoContract.ViewModel(schedulersProvider) {
    /**
     * Set by the map step of loadCourse and replaced on TrackChanged. Events other than InitCourse
     * and Resume read it, so they need a finished load first, because reading an unset lateinit
     * throws.
     */
    lateinit var course: CourseDto
    /**
     * Id of the track marked isPlaying by withCurrentTrackMarked. It is null until InitCourse
     * supplies one, and while it is null no track is marked.
     */
    private var currentTrackId: String? = null
    /**
     * Number of three-session pages shown, starting at 1. Pairing sessionPage-- with
     * loadMoreSessions restores the count. For example, page 2 of 7 sessions drops to 1, then 7 >
     * 3 raises it back to 2 and shows 6 sessions again.
     */
    private var sessionPage = 1
    /**
     * Set by the first InitCourse, then reused by Resume, by auth changes, by every
     * DownloadRequest and as productId in playTrack.
     */
    var courseId: String = ""
    /**
     * Guards the one-time CourseEventCallable run. A failure resets it, so the next course
     * emission tries again.
     */
    var courseNameReported: Boolean = false
    /**
     * Maps a track id to the index of its session in the full course. Entries are overwritten on
     * each load and never removed.
     */
    private val trackSessionIndex = mutableMapOf<String, Int>()
    /**
     * Decides whether ResetTrackMeta also resets progress on the server. It changes only through
     * AuthStatus results.
     */
    var lastLoginStatus: Boolean = authService.hasAuthToken()
    /**
     * True from ON_RESUME until ON_DESTROY, so it stays true while the view is paused or stopped.
     */
    var viewActive = false
    /**
     * Set and cleared inside one synchronous block of loadMoreSessions.
     */
    private var appendingSessions = false
    /**
     * Reads go straight to state, while every assignment also emits the new value on stateSubject,
     * so each copy(...) below publishes a state.
     */
    private var viewState: CourseViewState
        get() = state
        set(value) { state = value; stateSubject.onNext(value) }

    /**
     * Subscribing at construction means auth and progress-cleared results are received for the
     * whole life of the view model, not only after InitCourse.
     */
    init {
        setupSubscriptions()
    }

    /**
     * Event types not listed below are ignored.
     */
    override fun onEvent(event: PlayerEvent){
        when (event) {
            is PlayerEvent.InitCourse -> {
                // Only the first InitCourse loads anything. Once course is set, a later one keeps
                // the stored courseId and only subscribes to download progress again.
                if(!::course.isInitialized){
                    courseId = event.courseId
                    currentTrackId = event.currentTrackId

                    loadCourse(courseId)
                } else {
                    observeDownloadProgress(course)
                }
            }

            is PlayerEvent.Resume -> {
                loadCourse(courseId)
            }
            is PlayerEvent.Refresh -> {
                loadMoreSessions()
            }
            is PlayerEvent.SessionActionTriggered -> {
                // In the when below, the first matching branch wins. For example, a session with
                // one downloading track and one failed track gets the cancel screen, not the
                // download error.
                val session = event.session

                val hasEnoughSpace = event.hasEnoughSpace

                // Only partial audio tracks can be downloaded. The checks below look only at these
                // tracks.
                val downloadableTracks = session.tracks.filter { !it.isFullTrack && it.mediaType == MediaType.AUDIO }

                when {
                    // This branch also matches a session with no tracks, because all on an empty
                    // list is true.
                    session.tracks.all { it.isFullTrack } -> {
                        postError("error_locked")
                    }
                    downloadableTracks.any { viewState.downloadProgressMap[it.id]?.state == DownloadStatus.DOWNLOADING } -> {
                        postAction(ViewEffect.DisplayScreen( "cancel_session_download", session))
                    }
                    downloadableTracks.any { viewState.downloadProgressMap[it.id]?.state == DownloadStatus.ERROR } -> {
                        postError("error_download")
                    }
                    // With no downloadable tracks this is true as well, so such a session lands
                    // here. If no branch matches, nothing happens.
                    downloadableTracks.all { viewState.downloadProgressMap[it.id]?.state == DownloadStatus.COMPLETE } -> {
                        postAction(ViewEffect.DisplayScreen("remove_downloaded_session", session))
                    }
                    !hasEnoughSpace -> {
                        postError("error_not_enough_space")
                    }
                    // A track with no entry in downloadProgressMap counts the same as one in state
                    // NONE.
                    downloadableTracks.any { viewState.downloadProgressMap[it.id]?.state in listOf(null, DownloadStatus.NONE) } -> {
                        // The downloads are queued in both cases; only the message shown differs.
                        // The lookup is network access, so it runs off the main thread.
                        Single.fromCallable(::hasInternetConnection)
                            .applySchedulers(schedulersProvider)
                            .subscribe({ online ->
                                if(!online){
                                    postError("error_no_internet")
                                }else {
                                    postAction(ViewEffect.DisplayScreen("downloading_started", null))
                                }
                            }, Timber::e)
                            .also(::bindToLifecycle)

                        // Queueing starts at once and does not wait for the connectivity result.
                        updateSessionDownloads(session, DownloadStatus.DOWNLOADING, DownloadAction.NONE)
                    }
                }
            }
            is PlayerEvent.ToggleExpanded -> {
                viewState = viewState.copy(isExpanded = !viewState.isExpanded)
            }
            is PlayerEvent.DownloadAll -> {
                val hasEnoughSpace = event.hasEnoughSpace

                // Uses every session of the full course, not only the visible page.
                val downloadableTracks = course.sessions.flatMap { it.tracks }.filter { !it.isFullTrack && it.mediaType == MediaType.AUDIO }

                when {
                    downloadableTracks.any { viewState.downloadProgressMap[it.id]?.state == DownloadStatus.DOWNLOADING } -> {
                        postAction(ViewEffect.DisplayScreen("cancel_course_download", null))
                    }
                    downloadableTracks.any { viewState.downloadProgressMap[it.id]?.state == DownloadStatus.ERROR } -> {
                        postError("error_download")
                    }
                    downloadableTracks.all { viewState.downloadProgressMap[it.id]?.state == DownloadStatus.COMPLETE } -> {
                        postAction(ViewEffect.DisplayScreen("remove_downloaded_course", null))
                    }
                    !hasEnoughSpace -> {
                        postError("error_not_enough_space")
                    }
                    downloadableTracks.any { viewState.downloadProgressMap[it.id]?.state in listOf(null, DownloadStatus.NONE) } -> {
                        Single.fromCallable(::hasInternetConnection)
                            .applySchedulers(schedulersProvider)
                            .subscribe({ online ->
                                if(!online){
                                    postError("error_no_internet")
                                }else {
                                    postAction(ViewEffect.DisplayScreen("downloading_started", null))
                                }
                            }, Timber::e)
                            .also(::bindToLifecycle)

                        updateCourseDownloads(course, DownloadStatus.DOWNLOADING, DownloadAction.NONE)
                    }
                }
            }
            is PlayerEvent.RetryCourseDownload -> {
                // Queues every downloadable track again, without the space or connectivity checks.
                updateCourseDownloads(course, DownloadStatus.DOWNLOADING, DownloadAction.NONE)
            }
            is PlayerEvent.ResetTrackMeta -> {
                (if (lastLoginStatus) {
                    coursesService.postTrackProgress(event.trackId, 0).ignoreElement()
                } else {
                    Completable.complete()
                })
                    .doOnComplete { dao.deleteTrackProgress(event.trackId) }
                    .applySchedulers(schedulersProvider)
                    .subscribe({ loadTrackProgressMap() }, Timber::e)
            }
            is PlayerEvent.PlayTrack -> {
                // Resumes from the stored position. An empty lookup becomes position 0 through
                // toSingle, and an error also plays from 0.
                dao.observeProgress(event.track.id)
                    .toSingle(TrackMeta(event.track.id, 0))
                    .map { meta -> meta.trackProgress }
                    .applySchedulers(schedulersProvider)
                    .subscribe({ position ->
                        playTrack(event.track, position, true)
                    }, {
                        playTrack(event.track, 0, true)
                    })
                    .also(::bindToLifecycle)
            }
            is PlayerEvent.SessionActionConfirmation -> {
                // Handles the answer to a DisplayScreen dialog. With state NONE, the action picks
                // between cancel, delete and nothing.
                updateSessionDownloads(event.session, DownloadStatus.NONE, event.type)
            }
            is PlayerEvent.CourseActionConfirmation -> {
                updateCourseDownloads(course, DownloadStatus.NONE, event.type)
            }
            is PlayerEvent.TrackChanged -> {
                val meta = event.trackMeta
                // Only a real change of track re-marks the course, rebuilds the page and reloads
                // progress. The reported meta is stored on every call.
                if (meta.id != currentTrackId) {
                    currentTrackId = meta.id
                    course = course.withCurrentTrackMarked()
                    // loadMoreSessions adds the page back, so the same number of sessions is shown
                    // again with the new isPlaying flags.
                    sessionPage--
                    loadMoreSessions()
                    loadTrackProgressMap()
                }
                viewState = viewState.copy(
                    trackProgressMap = viewState.trackProgressMap.toMutableMap().apply { put(meta.id, meta) }
                )
            }
            is PlayerEvent.UpdateTrackStatus -> {
                updateTrackStatus(listOf(event.track), event.status)
            }
            is PlayerEvent.MarkTracksToCurrentAsCompleted -> {
                // Every track of the course from the first up to and including the chosen one.
                val tracks = course.sessions.flatMap { it.tracks }
                // indexOfFirst returns -1 when the track is missing or null, so take(0) passes an
                // empty list. For tracks a, b, c, d with c chosen, the index is 2 and take(3)
                // gives a, b and c.
                updateTrackStatus(tracks.take(tracks.indexOfFirst { it.id == event.track?.id } + 1), true)
            }
            is PlayerEvent.ResetTrackStatus -> {
                val track = event.track
                val status = event.status
                // A null result from the dao gives an empty Maybe, so nothing is posted. doFinally
                // still reloads the progress map.
                Maybe.fromCallable<TrackMeta> { dao.updateTrackStatus(track.id, status) }
                    .flatMap { meta -> coursesService.postTrackProgress(meta.id, 0).toMaybe() }
                    .doFinally { loadTrackProgressMap() }
                    .applySchedulers(schedulersProvider)
                    .subscribe({
                        // Runs only after the server post succeeds.
                        sessionPage--
                        loadMoreSessions()
                    }, Timber::e)
                    .also(::bindToLifecycle)
            }
            else -> {}
        }
    }

    /**
     * concatMapMaybe handles one track at a time, in list order: first the local update, then a
     * post of that track's stored progress. The first error ends the chain, so later tracks are
     * skipped and the error is only logged.
     */
    private fun updateTrackStatus(tracks: List<TrackDto>, status: Boolean) {
        // A track the dao returns null for is not posted. If that is every track, the Maybe
        // completes empty and the page is not rebuilt, but doFinally still reloads the progress map.
        Observable.fromIterable(tracks)
            .concatMapMaybe { track -> Maybe.fromCallable<TrackMeta> { dao.updateTrackStatus(track.id, status) } }
            .concatMapMaybe { meta -> coursesService.postTrackProgress(meta.id, meta.trackProgress).toMaybe() }
            .lastElement()
            .applySchedulers(schedulersProvider)
            .doFinally { loadTrackProgressMap() }
            .subscribe({
                // lastElement makes this run once for the whole batch, not once per track.
                sessionPage--
                loadMoreSessions()
            }, Timber::e)
            .also(::bindToLifecycle)
    }

    private fun setupSubscriptions() {
        // Reloads the course only while the view is active and the login state really changed, and
        // stores the new state first.
        communicationBusProvider.observeResults()
            .filter { it is ResultEvent.AuthStatus }
            .map { it as ResultEvent.AuthStatus }
            .map { it.isLoggedIn }
            .filter { viewActive && lastLoginStatus != it }
            .applySchedulers(schedulersProvider)
            .subscribe({
                lastLoginStatus = it
                loadCourse(courseId)
            }, Timber::e)
            .also(::bindToLifecycle)

        // Progress cleared elsewhere is reread from the dao.
        communicationBusProvider.observeResults()
            .filter { it is ResultEvent.ProgressCleared }
            .map { it as ResultEvent.ProgressCleared }
            .applySchedulers(schedulersProvider)
            .subscribe({
                loadTrackProgressMap()
            }, Timber::e)
            .also(::bindToLifecycle)
    }

    /**
     * The work runs inside Single.fromCallable, so the queue calls happen on the scheduler that
     * applySchedulers picks. Any state other than NONE queues downloads.
     */
    private fun updateCourseDownloads(course: CourseDto, state: DownloadStatus, action: DownloadAction) {
        fun queueTracksForDownload(tracks: List<TrackDto>) {
            val requests = tracks.map { track ->
                DownloadRequest(
                    trackId = track.id,
                    courseId = courseId,
                    source = track.mediaURL ?: "",
                    name = track.name,

                    )
            }

            fileDownloader.enqueue(requests)
        }

        Single.fromCallable {
            course.sessions.also { sessions ->
                when (state) {
                    DownloadStatus.NONE -> {
                        when (action) {
                            DownloadAction.NONE -> { /** Do Nothing **/ }
                            // Cancel and delete cover every track id in the course, including
                            // tracks that were never downloadable.
                            DownloadAction.CANCEL_DOWNLOAD -> fileDownloader.cancel(sessions.flatMap { it.tracks }.map { it.id })
                            DownloadAction.DELETE -> fileDownloader.delete(sessions.flatMap { it.tracks }.map { it.id })
                        }
                    }
                    else -> queueTracksForDownload(sessions.flatMap { it.tracks }.filter { !it.isFullTrack && it.mediaType == MediaType.AUDIO })
                }
            }

            // Only completion matters, so the callable returns Unit.
            Unit
        }
            .applySchedulers(schedulersProvider)
            .subscribe({
                sessionPage--
                loadMoreSessions()
            }, Timber::e)
            .also(::bindToLifecycle)
    }




    /**
     * Works like updateCourseDownloads but for one session. Here the filter for downloadable
     * tracks sits inside queueTracksForDownload.
     */
    private fun updateSessionDownloads(session: SessionDto, state: DownloadStatus, action: DownloadAction) {
        fun queueTracksForDownload(tracks: List<TrackDto>) {
            val requests = tracks
                .filter { !it.isFullTrack && it.mediaType == MediaType.AUDIO }
                .map { DownloadRequest(
                    trackId = it.id,
                    courseId = courseId,
                    source = it.mediaURL ?: "",
                    name = it.name
                )}

            fileDownloader.enqueue(requests)
        }

        Single.fromCallable {
            when (state) {
                DownloadStatus.NONE -> {
                    when (action) {
                        DownloadAction.NONE -> {
                            /** Do Nothing **/
                        }
                        // Uses every track id in the session, not only the downloadable ones.
                        DownloadAction.CANCEL_DOWNLOAD -> fileDownloader.cancel(session.tracks.map { it.id })
                        DownloadAction.DELETE -> fileDownloader.delete(session.tracks.map { it.id })
                    }
                }
                else -> queueTracksForDownload(session.tracks)
            }

            Unit
        }
            .applySchedulers(schedulersProvider)
            .subscribe({
                sessionPage--
                loadMoreSessions()
            }, Timber::e)
            .also(::bindToLifecycle)
    }

    /**
     * Each emission from getCourse first starts a separate getTrackProgress call whose result is
     * ignored here. That call happens before distinctUntilChanged, so it also runs for repeated
     * values. An empty optional fails requireNotNull, and the error handler turns that into
     * errorMessage.
     */
    fun loadCourse(courseId: String) {
        coursesService.getCourse(courseId)
            .doOnNext {
                coursesService.getTrackProgress()
                    .applySchedulers(schedulersProvider)
                    .subscribe({}, Timber::e)
                    .also(::bindToLifecycle)
            }
            .distinctUntilChanged()
            .map { courseOptional -> requireNotNull(courseOptional.value) }

            .map { course ->
                course.sessions.forEachIndexed{ index, session ->
                    session.tracks.forEach { track ->
                        trackSessionIndex[track.id] = index
                    }
                }

                // Indexes come from the full session list, so playTrack works for sessions that
                // are not yet shown.
                course
            }
            .map {
                // The field keeps every session with the current track marked. Only the pages shown
                // so far are emitted; for example, 7 sessions show 3 on the first page.
                course = it.withCurrentTrackMarked()
                // subList is a view, so toList copies it before it goes into the new course.
                val sessions = course.sessions.subList(0, min(it.sessions.size, sessionPage * 3)).toList()
                course.copy(sessions = sessions)
            }
            .applySchedulers(schedulersProvider)

            .doOnSubscribe { viewState = viewState.copy(isLoading = true, errorMessage = null) }
            .doOnNext { loadTracksAndCompleteCourse(it) }
            .subscribe({

            }){exception ->
                    Timber.e(exception)
                    // Clears the loading flag so the screen can show the formatted message.
                    viewState = viewState.copy(
                        isLoading = false,
                        errorMessage = errorHandler.formatMessage(exception)
                    )
            }
            .also(::bindToLifecycle)
    }
    /**
     * The parameter holds the visible page, while this.course holds every session.
     */
    private fun loadTracksAndCompleteCourse(course: CourseDto){
        if (!courseNameReported) {
            courseNameReported = true
            Completable.fromCallable(CourseEventCallable(this))
                .applySchedulers(schedulersProvider)
                .subscribe({}, {
                    courseNameReported = false
                })
                .also(::bindToLifecycle)
        }

        // Ids of course tracks that already have file records are passed to fileDownloader.resume.
        loadDownloadProgressMap()
            .applySchedulers(schedulersProvider)
            .subscribe(
                { downloadIds -> fileDownloader.resume(downloadIds) },
                { Timber.e(it) }
            )
            .also(::bindToLifecycle)
        loadTrackProgressMap()
        observeDownloadProgress(this.course)

        // course is the visible page of sessions, and completeCourse holds all of them.
        viewState = viewState.copy (
            isLoading = false,
            course = course,
            completeCourse = this.course
        )
    }

    /**
     * Returns the trackId of each file record found for the course's track ids.
     */
    private fun loadDownloadProgressMap() =
        filesDao.getTracksByIds(course.sessions.flatMap { it.tracks }.map { it.id })
            .map { files ->
                files.map { it.trackId }
            }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onViewActive() {
        super.onViewActive()
        viewActive = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onViewInactive() {
        super.onViewInactive()
        viewActive = false
    }

    /**
     * Listens to progress for every track of the given course and converts each event into a
     * ProgressUpdate.
     */
    private fun observeDownloadProgress(course: CourseDto) {
        val trackIds = course.sessions.flatMap { it.tracks }.map { it.id }
        downloadEventBus.progressFor(trackIds)
            .applySchedulers(schedulersProvider)
            .subscribe({
                onDownloadProgress(ProgressUpdate(it.downloadId, it.progress, it.state, it.name))
            }, {
                Timber.e(it)
            })
            .also(::bindToLifecycle)
    }

    private fun onDownloadProgress(update: ProgressUpdate) {
        // Analytics is sent for each update that reports progress 100, and only if the track
        // belongs to the full course.
        if (update.progress == 100) {
            val track = course.sessions.flatMap { it.tracks }.find { it.id == update.downloadId }
            val session = course.sessions.find { session -> session.tracks.any { it.id == track?.id } }
            if (track != null) {
                analyticsProvider.track(
                    AnalyticsEvent.TrackDownloaded(
                        param = TrackDownloadedParams(
                            course.id,
                            course.name,
                            session?.title ?: "",
                            track.name,
                            track.trackTimeMillis
                        )
                    )
                )
            }
        }
        // Completed downloads keep their final state until they are deleted (NONE)
        if (viewState.downloadProgressMap[update.downloadId]?.state != DownloadStatus.COMPLETE || update.state == DownloadStatus.NONE) {
            // Example: if an entry is COMPLETE, a later DOWNLOADING update is dropped, while a
            // NONE update replaces it.
            viewState = viewState.copy(
                downloadProgressMap = viewState.downloadProgressMap.toMutableMap().apply { put(update.downloadId, update) }
            )
        }
    }

    /**
     * Adds the next three sessions to viewState.course. With 7 sessions, repeated calls show 3,
     * then 6, then 7, and after that nothing changes. Before course is set, nothing happens.
     */
    private fun loadMoreSessions() {
        if (::course.isInitialized) {
            if (!appendingSessions && course.sessions.size > sessionPage * 3) {
                appendingSessions = true
                sessionPage++

                viewState = viewState.copy(
                    course = course.copy(
                        sessions = course.sessions.subList(
                            0,
                            min(course.sessions.size, sessionPage * 3)
                        )
                    )
                )
                appendingSessions = false
            }
        }
    }

    /**
     * Replaces the whole map, so an entry put there by TrackChanged without a stored row
     * disappears.
     */
    fun loadTrackProgressMap() {
        loadTrackMetaMap()
            .applySchedulers(schedulersProvider)
            .subscribe({
                viewState = viewState.copy(
                    trackProgressMap = it
                )
            }) {
                Timber.e(it)
            }
            .also(::bindToLifecycle)
    }

    /**
     * Reads the stored progress for every track of the full course and keys it by id. For a
     * duplicate id, the last entry wins.
     */
    fun loadTrackMetaMap(): Single<Map<String, TrackMeta>> {
        val tracks = course.sessions.flatMap { it.tracks }.map { it.id }
        return dao.getProgressByIds(tracks)
            .map { entityList ->
                entityList.associateBy({ it.id }, { it })
            }
    }

    /**
     * Returns a copy in which each track's isPlaying is recomputed; the receiver is not changed.
     */
    private fun CourseDto.withCurrentTrackMarked(): CourseDto {
        return copy(sessions = sessions.map { session ->
            session.copy(
                tracks = session.tracks.map { track ->
                    track.copy(isPlaying = track.id == currentTrackId)
                }
            )
        })
    }

    /**
     * A blocking name lookup of a fixed host. Any exception, such as a failed lookup, gives false.
     * It only tests name resolution and is called off the main thread through Single.fromCallable.
     */
    fun hasInternetConnection(): Boolean {
        return try {
            val inetAddress: InetAddress = InetAddress.getByName("google.com")
            inetAddress.hostName != ""
        } catch (e: Exception) {
            false
        }
    }

    fun playTrack(track: TrackDto, position: Int, isPlaying: Boolean) {
        // Reads the field once, so every value below comes from the same course object.
        val course = course
        // The track must belong to the loaded course. Otherwise the !! throws.
        val session = course.sessions[trackSessionIndex[track.id]!!]


        val item = track.toMediaItem(
            color = course.themeColor,
            sessionTitle = session.title,
            courseTitle = course.id,
            sessionId = session.id,
            productId = courseId,
            coverImage = course.coverImage,
            hasPurchased = course.hasPurchased
        )
        // Posts the media item, the start position and whether to play at once as one effect.
        postAction(ViewEffect.InitAction("play_track", Triple<MediaItem, Int, Boolean>(item, position, isPlaying)))
    }
}
