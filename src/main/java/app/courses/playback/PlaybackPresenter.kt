package app.courses.playback

import app.util.applySchedulers
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Binder
import app.analytics.event.AnalyticsInitializer
import app.analytics.event.SessionEventsParams
import app.analytics.event.TrackCompletedParams
import app.analytics.event.TrackSkippedParams
import app.analytics.event.TrackStartedParam
import app.analytics.event.AnalyticsEvent.SessionCompleted
import app.analytics.event.AnalyticsEvent.SessionStarted
import app.analytics.event.AnalyticsEvent.TrackCompleted
import app.analytics.event.AnalyticsEvent.TrackSkipped
import app.analytics.event.AnalyticsEvent.TrackStarted
import app.cache.db.AppDataStore
import app.course.mapper.CourseRepository
import app.courses.model.CourseMeta
import app.courses.model.TrackMeta
import app.di.interceptor.CommunicationBus
import app.di.interceptor.ResultEvent
import app.di.interceptor.TrackStatus
import app.di.interceptor.ResultEvent.TrackUpdate
import app.di.SchedulersProvider
import app.download.DownloadPathResolver
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.solvotro.breakthrough.core.courses.dtos.MediaItem
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

/**
 * Serves as the player service's Binder and as the ExoPlayer listener. It drives the externally
 * assigned player through playlist, seek and pause calls, writes progress locally and remotely,
 * fires analytics and publishes PlayerState snapshots through stateSubject.
 */
class PlaybackPresenter(
    val context: Context,
    val communicationBusProvider: CommunicationBus,
    private val dao: AppDataStore,
    val schedulersProvider: SchedulersProvider,
    private val fileHelper: DownloadPathResolver,
    val trackPlayerPlaylistHandler: PlaylistState,
    val analyticsProvider: AnalyticsInitializer,
    private val coursesService: CourseRepository
) : Binder(), Player.Listener {

    /**
     * Every use goes through a safe call, so while this is null, playback calls change no player
     * and positions read as 0.
     */
    var player: SimpleExoPlayer? = null
    /**
     * Must be assigned before setPlaylist builds sources with a non-null first item, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mediaDataSourceFactory: DataSource.Factory
    /**
     * Set by setPlaylist and onPositionDiscontinuity; the bus filters, analytics events and
     * progress saves all key off this item.
     */
    var currentItem: MediaItem? = null
    /**
     * Only read here, into PlayerState and into analytics params as text, so 1.25f is reported as
     * "1.25".
     */
    var playbackSpeed = 1f

    var mediaSessionConnector: MediaSessionConnector? = null
    val notificationHelper = PlayerNotificationHelper(this)

    /**
     * Replaced with a fresh composite on each setPlaylist call with a non-null first item; it
     * holds that call's session-start read.
     */
    var compositeDisposable: CompositeDisposable? = null

    /**
     * Raised by onPlayerError and cleared by the next resumePlayback, which then rebuilds the
     * playlist instead of just unpausing.
     */
    private var resumeAfterError = false

    /**
     * New subscribers get the latest snapshot at once; the init block seeds it, so there is always
     * a value to replay.
     */
    val stateSubject: BehaviorSubject<PlayerState> =
        BehaviorSubject.create<PlayerState>()

    /**
     * Indexed by the player's currentMediaItemIndex, so it must stay in the same order as the
     * concatenated sources setPlaylist builds from the same list.
     */
    private var playlist = emptyList<MediaItem?>()
    private var playbackState: PlaybackStatus = PlaybackStatus.IDLE

    /**
     * The second subscription pauses this player when another track's update arrives. The updates
     * this presenter posts carry the current item's id when posted, so they don't pass that
     * filter.
     */
    init {
        // Publish the initial player state
        stateSubject.onNext(currentState())

        // Cleared progress of the current course rewinds and stops the player.
        communicationBusProvider.observeResults()
            .filter { it is ResultEvent.ProgressCleared }
            .map(ProgressEventMapper)
            .filter(CurrentTrackPredicate(this))
            .subscribe(PlaybackStopConsumer(this), Timber::e)

        // Pause when another track reports an update
        communicationBusProvider.observeResults()
            .filter { it is TrackUpdate }
            .map { it as TrackUpdate }
            .filter { update -> update.trackId != currentItem?.itemId }
            .subscribe(
                { update ->
                    player?.playWhenReady = false
                }, Timber::e
            )
    }

    /**
     * Positions are milliseconds cut to whole seconds by integer division, so 125900 ms becomes
     * 125. A missing item gives duration 0 and a missing player gives buffer 0.
     */
    fun currentState(): PlayerState {
        val progress = (currentPosition() / 1000).toInt()
        val duration = currentItem?.duration ?: 0
        val bufferProgress = player?.bufferedPosition?.let { (it / 1000).toInt() } ?: 0
        return PlayerState(
            progress,
            bufferProgress,
            playbackState,
            duration,
            currentItem,
            playbackSpeed
        )
    }

    /**
     * A null player or a negative position both yield 0.
     */
    fun currentPosition(): Long = player?.currentPosition?.takeIf { it >= 0 } ?: 0L

    /**
     * Only READY combined with playWhenReady counts, so buffering while meant to play returns
     * false.
     */
    fun isPlaying(player: SimpleExoPlayer): Boolean {
        return (player.playbackState == Player.STATE_READY && player.playWhenReady)
    }

    /**
     * ENDED is tested first, so an ended track is handled whatever playWhenReady is. Buffering
     * while meant to play posts PAUSED to the bus even though the local state is BUFFERING. Every
     * callback ends by publishing a snapshot.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when {
            playbackState == Player.STATE_ENDED -> {

                // With no current item nothing is tracked, saved or posted; the local state is
                // left as it was, though a snapshot is still published.
                currentItem?.let {
                    analyticsProvider.track(TrackCompleted(
                        param = TrackCompletedParams(
                            it.groupId,
                            it.title,
                            it.subTitle,
                            it.mediaInfo,
                            it.duration,
                            playbackSpeed.toString()
                        )
                    ))
                    // Locally an ended track reads as PAUSED, while the bus is told COMPLETED.
                    this.playbackState = PlaybackStatus.PAUSED
                    // The session check reads the progress just saved.
                    saveProgress(currentItem, (currentPosition() / 1000).toInt()) { reportTrackCompletion(it) }
                    // Posted straight away, without waiting for the save above to finish.
                    communicationBusProvider.postResult(TrackUpdate(it.itemId, TrackStatus.COMPLETED))
                }
            }

            playWhenReady && playbackState == Player.STATE_READY -> {
                this.playbackState = PlaybackStatus.PLAYING
                // The id may be null when no item is set; the bus still gets the update.
                communicationBusProvider.postResult(TrackUpdate(currentItem?.itemId, TrackStatus.STARTED))
            }

            playWhenReady && playbackState == Player.STATE_BUFFERING -> {
                this.playbackState = PlaybackStatus.BUFFERING
                communicationBusProvider.postResult(TrackUpdate(currentItem?.itemId, TrackStatus.PAUSED))
            }

            else -> {
                this.playbackState = PlaybackStatus.PAUSED
                communicationBusProvider.postResult(TrackUpdate(currentItem?.itemId, TrackStatus.PAUSED))
            }
        }
        stateSubject.onNext(currentState())
    }

    /**
     * Acts only when the player's index now points to a different item, so a seek within the same
     * track does nothing here. A null player reads as index 0.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        if (playlist.isNotEmpty()) {
            // The playlist's size is checked only for emptiness, so the player's index is assumed
            // to lie inside it.
            val newItem = playlist[player?.currentMediaItemIndex ?: 0]
            if (newItem?.itemId != currentItem?.itemId) {
                currentItem?.run {
                    //oldItem
                    saveProgress(this, duration) { reportTrackCompletion(this) }
                    analyticsProvider.track(TrackCompleted(
                        param = TrackCompletedParams(
                            groupId,
                            title,
                            subTitle,
                            mediaInfo,
                            duration,
                            playbackSpeed.toString()
                        )
                    ))
                }

                // Must be updated before currentState below, so the snapshot already shows the new
                // item.
                currentItem = newItem //update the current item to new

                newItem?.let {
                    it.run { //new value
                        analyticsProvider.track(TrackStarted(
                            param = TrackStartedParam(
                                groupId,
                                title,
                                subTitle,
                                mediaInfo,
                                duration,
                                playbackSpeed.toString()
                            )
                        ))
                    }

                    // Keeps the handler's index in step with the player. An item not found in the
                    // handler gives indexOf(null), which is -1.
                    trackPlayerPlaylistHandler.run {
                        val found = items.find { item -> it.itemId == item.itemId }
                        index = items.indexOf(found)
                    }
                    stateSubject.onNext(currentState())

                    // Each emission of the stored progress is passed to SeekConsumer, which calls
                    // seekTo, so each one is also tracked as a TrackSkipped event.
                    dao.observeProgress(it.itemId)
                        .applySchedulers(schedulersProvider)
                        .subscribe(
                            SeekConsumer(it, this),
                            Timber::e
                        )
                }
            }
        }
    }

    /**
     * progress and the start position are in seconds. If the first track is null, playlist and
     * currentItem are still replaced, but no source is built and the player is left untouched.
     */
    fun setPlaylist(
        tracks: List<MediaItem?>,
        progress: Int,
        shouldPlay: Boolean = true
    ) {
        // Compared with !=, so it is true whenever the first track does not equal the current
        // item, including the very first load.
        val sessionChanged = tracks.firstOrNull() != currentItem
        val previousItem = currentItem
        // Read before prepare, so the previous item's position is captured before the player is
        // reset.
        val oldProgress = (currentPosition() / 1000).toInt()
        playlist = tracks
        currentItem = tracks.firstOrNull()

        currentItem?.run {
            compositeDisposable = CompositeDisposable()
            // Only tracks in the handler that share this item's playlistId are checked.
            val trackIds = trackPlayerPlaylistHandler.items
                .filter { it.playlistId == this.playlistId }
                .map { it.itemId }

            // SessionStarted fires only if no stored progress for these ids is above 0; an empty
            // result also counts, so a session with nothing saved is reported as started.
            val sessionStartCheck = dao.getProgressByIds(trackIds)
                .applySchedulers(schedulersProvider)
                .subscribe({ metas ->
                    if (metas.none { meta -> meta.trackProgress > 0 }) {
                        analyticsProvider.track(
                            SessionStarted(
                                param = SessionEventsParams(
                                    groupId,
                                    title,
                                    subTitle,
                                    mediaInfo
                                )
                            )
                        )
                    }
                }, Timber::e)
            compositeDisposable?.add(sessionStartCheck)


            // Unlike SessionStarted, this event is tracked on every load.
            analyticsProvider.track(
                TrackStarted(
                    param = TrackStartedParam(
                        groupId,
                        title,
                        subTitle,
                        mediaInfo,
                        duration,
                        playbackSpeed.toString()
                    )
                )
            )

            // Builds one source per track, in list order, so the player's media item index matches
            // the index into playlist. A null entry becomes an empty URL.
            val sessionSource = ConcatenatingMediaSource(
                *tracks
                    .map { it?.url ?: "" }
                    .map { url ->
                        if (fileHelper.isDownloaded(url)) fileHelper.resolveLocalPath(url) else url
                    }
                    .map {
                        Uri.parse(it)
                    }
                    .map {
                        // Util.inferContentType reads the URI, so a path ending in .m3u8 goes to
                        // HlsMediaSource and one ending in .mpd to DashMediaSource. Any type not
                        // listed throws, which ends this call.
                        when (val type = Util.inferContentType(it)) {
                            C.TYPE_DASH -> DashMediaSource.Factory(mediaDataSourceFactory)
                                .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(it))
                            C.TYPE_SS -> SsMediaSource.Factory(mediaDataSourceFactory)
                                .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(it))
                            C.TYPE_HLS -> HlsMediaSource.Factory(mediaDataSourceFactory)
                                .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(it))
                            C.TYPE_OTHER -> when {
                                // The check ignores case, so ".MP3" matches too; those files are
                                // parsed with the MP3 extractor alone.
                                it.lastPathSegment?.lowercase()?.endsWith(".mp3") == true ->
                                    ProgressiveMediaSource.Factory(
                                        mediaDataSourceFactory,
                                        ExtractorsFactory { arrayOf<Extractor>(Mp3Extractor()) }
                                    )
                                        .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(it))
                                else -> ProgressiveMediaSource.Factory(
                                    mediaDataSourceFactory,
                                    DefaultExtractorsFactory()
                                )
                                    .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(it))
                            }
                            else -> throw IllegalStateException("Unsupported type: $type")
                        }
                    }
                    .toTypedArray()
            )

            // Start over when the saved progress is negative or at the end of the track
            val startPosition = if (progress >= 0 && Math.abs(duration - progress) > 1) progress else 0

            // With a duration of 300, progress 298 starts at 298 s, while 299, 300 or -1 start at
            // 0. A null player means no prepare, save, seek or play.
            player?.run {
                // Prepare the player with the source.
                prepare(sessionSource, sessionChanged, true)
                // Saves happen only on a session change: the previous item at its old position,
                // and the new item at the progress passed in. So progress 300 is stored even when
                // playback restarts at 0.
                if (sessionChanged) {
                    saveProgress(previousItem, oldProgress, currentItem, progress)
                }

                // The player's own seek: loading a playlist is no skip.
                seekTo(startPosition * 1000L)
                // pausePlayback here also saves the new item at its current position.
                if (shouldPlay) {
                    resumePlayback()
                } else pausePlayback()
            }
        }
    }

    /**
     * Pass false to skip the save; otherwise the current item is stored at its current whole
     * second.
     */
    fun pausePlayback(save: Boolean = true) {
        player?.playWhenReady = false
        stateSubject.onNext(currentState())
        if (save) saveProgress(currentItem, (currentPosition() / 1000).toInt())
    }

    /**
     * After an error the playlist is rebuilt from the current item onward at the last known
     * second. For [A, B, C] with B at 42 s, that means setPlaylist([B, C], 42). Since B is still
     * the current item, no session change is seen and nothing is saved.
     */
    fun resumePlayback() {
        val currentState = currentState()
        if (resumeAfterError) {
            resumeAfterError = false
            val currentIndex = playlist.indexOfFirst { item ->
                item?.itemId == currentState.track?.itemId
            }
            setPlaylist(
                playlist.subList(
                    currentIndex,
                    playlist.size
                ), currentState.progress, true
            )
        } else {
            // The snapshot taken at the start still holds the old playWhenReady, but only
            // playbackState and positions go into it, and the listener publishes again when the
            // state changes.
            player?.playWhenReady = true
            stateSubject.onNext(currentState)
        }
    }

    /**
     * Called from saveProgress's onSaved, so the read runs after the writes for that save are
     * done.
     */
    private fun reportTrackCompletion(item: MediaItem) {
        val items = trackPlayerPlaylistHandler.items
        val sessionItems = items.filter { it.playlistId == item.playlistId }
        val itemIds: List<String> = sessionItems.map { it.itemId }
        // Each check holds its own composite, so it disposes only its own read.
        val compositeDisposable = CompositeDisposable()
        // The tracks in the session come from the playlist handler, not from the database.
        dao.getProgressByIds(itemIds)
            .applySchedulers(schedulersProvider)
            .subscribe({
                // A track counts as finished when its saved progress is at its duration or one second short of it
                val finished = it.filter { meta ->
                    val duration = trackPlayerPlaylistHandler.items
                        .find { track -> track.itemId == meta.id }
                        ?.duration
                    // Matches when the saved progress equals the duration or is one second short of
                    // it: for a duration of 120, a trackProgress of 120 or 119 counts. A track
                    // missing from the playlist handler has a null duration and never counts.
                    duration in arrayOf(meta.trackProgress, meta.trackProgress + 1)
                }
                // sessionItems holds every track of the session in the playlist handler, so
                // SessionCompleted fires only if each of them has a stored meta that passes the
                // check above.
                val allDone = (finished.size == sessionItems.size)
                if (allDone) {
                    analyticsProvider.track(
                        SessionCompleted(
                            param = SessionEventsParams(
                                item.groupId,
                                item.title,
                                item.subTitle,
                                item.mediaInfo
                            )
                        )
                    )
                }
                // Disposed only after a successful read; on error the failure is logged.
                compositeDisposable?.dispose()
            }, Timber::e)
            .also { compositeDisposable?.add(it) }
    }

    /**
     * previous and next are handled the same way: course meta and track progress are written
     * locally, then both remote posts are made. A null item is skipped, so pausePlayback writes
     * just one item. onSaved runs only if the callable completes without throwing.
     */
    @SuppressLint("CheckResult")
    fun saveProgress(
        previous: MediaItem?,
        previousProgress: Int,
        next: MediaItem? = null,
        nextProgress: Int = 0,
        onSaved: () -> Unit = {}
    ) {
        // The database writes run on the scheduler chosen by observe; onSaved runs after
        // them. The remote get and post calls are subscribed to and not awaited, and their errors
        // are only logged.
        Completable.fromCallable {
            previous?.let { item ->
                dao.saveCourseMeta(listOf(CourseMeta(item.groupId, item.itemId)))
                // Progress is in seconds, matching what currentState and the completion check
                // read.
                dao.saveProgress(TrackMeta(item.itemId, previousProgress))
                coursesService.postCourseProgress(item.groupId, item.itemId).applySchedulers(schedulersProvider)
                    .subscribe(
                        {},
                        Timber::e
                    )
                coursesService.postTrackProgress(item.itemId, previousProgress).applySchedulers(schedulersProvider)
                    .subscribe(
                        {},
                        Timber::e
                    )
            }

            next?.let { item ->
                dao.saveCourseMeta(listOf(CourseMeta(item.groupId, item.itemId)))
                // For a new session this is the progress passed to setPlaylist, not the clamped
                // start position.
                dao.saveProgress(TrackMeta(item.itemId, nextProgress))
                coursesService.postCourseProgress(item.groupId, item.itemId)
                    .applySchedulers(schedulersProvider)
                    .subscribe(
                        { },
                        Timber::e
                    )
                coursesService.postTrackProgress(item.itemId, nextProgress).applySchedulers(schedulersProvider)
                    .subscribe(
                        { },
                        Timber::e
                    )
            }
        }.applySchedulers(schedulersProvider)
            .subscribe({ onSaved() }, Timber::e)
    }


    /**
     * The player is only paused here; its sources are left as they are until resumePlayback
     * rebuilds them.
     */
    override fun onPlayerError(error: PlaybackException) {
        // The playlist gets rebuilt on the next resume
        resumeAfterError = true
        player?.playWhenReady = false
    }

    /**
     * Takes seconds. The move counts as backward only when the current position is past the
     * target, so an equal position is reported as forward. Every call is tracked as a "drag
     * cursor" skip, including calls from SeekConsumer.
     */
    fun seekTo(progress: Int) {
        val toMillis = progress.toLong() * 1000
        val positionMillis = currentPosition()
        val backward = positionMillis > toMillis
        currentItem?.let {
            it.run {
                analyticsProvider.track(TrackSkipped(
                    eventName = if (backward) "Track Skipped Backward" else "Track Skipped Forward",
                    param = TrackSkippedParams(
                        groupId,
                        title,
                        subTitle,
                        mediaInfo,
                        duration,
                        playbackSpeed.toString(),
                        !backward,
                        "drag cursor"
                    )
                ))
            }
        }
        player?.seekTo(toMillis)
    }

    /**
     * Seeks the given item to its stored progress, using the same rule as setPlaylist's start
     * position: with duration 300, 298 seeks to 298 s while 299 or -1 seeks to 0.
     */
    class SeekConsumer(private val item: MediaItem, private val presenter: PlaybackPresenter) :
        Consumer<TrackMeta> {
        override fun accept(t: TrackMeta) {
            val duration = item.duration
            val progress = t.trackProgress

            // Start over when the saved progress is negative or at the end of the track
            val position =
                if (progress >= 0 && Math.abs(duration - progress) > 1) {
                    t.trackProgress
                } else 0
            // Goes through the presenter's seekTo, so the seek is also tracked as a skip.
            presenter.seekTo(position)
        }
    }

    /** Plays these items from the given second. */
    fun startPlaylist(items: List<MediaItem?>, progress: Int) = setPlaylist(items, progress, true)

    /** Pauses, or stops when asked, without saving progress. */
    fun stopPlayback(stop: Boolean) {
        player?.playWhenReady = false
        // stop() also drops the player's loaded media, while a plain pause keeps it ready to
        // resume.
        if (stop) player?.stop()
        // Published even though no progress is saved, so observers see the paused state.
        stateSubject.onNext(currentState())
    }

    companion object {
        /**
         * Speeds as multipliers of normal speed, slowest first; 1f is the default held in
         * playbackSpeed.
         */
        val PLAYBACK_SPEEDS = listOf(.5f, .75f, 1f, 1.25f, 1.5f)
    }
}

/** The binder the player service hands out is the presenter. */
typealias TrackServiceBinder = PlaybackPresenter
