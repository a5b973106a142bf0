/*
 * Runs the track download queue: track state lives in TrackDao, transfers run in Android's
 * DownloadManager, and progress goes out through DownloadProgressSource. enqueue, cancel, delete
 * and resume each do their DAO work on the given schedulers, publish a ProgressUpdate per affected
 * track and then call processQueue. processQueue checks the track marked DOWNLOADING against
 * DownloadManager and, once nothing is running, starts the next QUEUED or ERROR track through
 * DownloadRequestTask, or posts ALL_ITEMS_COMPLETED on the bus when none remains. Construction
 * starts the downloads service, resumes the stored queue and subscribes to the bus for completion
 * events.
 */
package app.di.factory

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import app.cache.db.TrackDao
import app.course.player.state.DownloadStatus
import app.di.interceptor.CommunicationBus
import app.di.interceptor.DownloadUpdateType
import app.di.interceptor.ResultEvent.DownloadUpdate
import app.di.SchedulersProvider
import app.download.DownloadPathResolver
import app.download.DownloadProgressSource
import app.download.DownloadQueue
import app.download.DownloadRequest
import app.download.ProgressUpdate
import app.util.applySchedulers
import app.util.downloadManager
import app.util.isServiceRunning
import com.solvotro.breakthrough.download.DownloadsService
import io.reactivex.Completable
import io.reactivex.Single
import timber.log.Timber
import java.io.File

@SuppressLint("CheckResult")
class DownloadsRepository(
    val context: Context,
    val filesDao: TrackDao,
    val eventBus: CommunicationBus,
    val statusReader: DownloadStatusReader,
    val fileHelper: DownloadPathResolver,
    val schedulers: SchedulersProvider,
    val progressSource: DownloadProgressSource
) : DownloadQueue {

    init {
        // The service is started before processQueue can start any download.
        ensureServiceRunning()

        // Picks up tracks left DOWNLOADING, QUEUED or ERROR in the database, so a stored queue
        // carries on after construction.
        processQueue()

        // Bus events passing DownloadUpdateFilter are cast to DownloadUpdate, and those passing
        // DownloadCompletedFilter go to DownloadCompletionHandler; errors are logged through
        // Timber.
        eventBus.observeResults()
            .filter(DownloadUpdateFilter)
            .map(DownloadUpdateMapper)
            .filter(DownloadCompletedFilter)
            .subscribe(DownloadCompletionHandler(this), FunctionErrorConsumer(ThrowableLogFunction))
    }

    /**
     * An empty list does nothing, not even processQueue. Otherwise, requests whose track is
     * COMPLETE with its file on disk are dropped, the rest go through RequestConverter, each is
     * published as QUEUED with 0 progress, and processQueue then runs.
     */
    override fun enqueue(requests: List<DownloadRequest>) {
        if (requests.isNotEmpty()) {
            ensureServiceRunning()

            //ignore already downloaded files
            val infoById = requests.associateBy { it.trackId }
            // associateBy keeps the last request for a duplicated trackId, and PendingFilesMapper
            // requires every track the DAO returns to be a key here.
            val ids = requests.map { it.trackId }

            filesDao.getTracksByIds(ids)
                    .map(PendingFilesMapper(this, infoById, requests))
                    .doOnSuccess(RequestConverter(this))
                    .applySchedulers(schedulers)
                    .subscribe({
                        it.forEach {
                            progressSource.publishProgress(
                                ProgressUpdate(
                                    it.trackId,
                                    0,
                                    DownloadStatus.QUEUED
                                )
                            )
                        }

                        // Called after the QUEUED updates are published, so a newly queued track
                        // can be started at once if nothing is running.
                        processQueue()
                    }, {
                        Timber.e(it)
                    })
        }
    }

    /**
     * A null list cancels every stored track. DOWNLOADING tracks are removed from DownloadManager
     * by their requestId before the database update runs.
     */
    override fun cancel(requestIds: List<String>?) {
        val files = requestIds?.let { filesDao.getTracksByIds(it) }
                ?: filesDao.getAllTracks()

        // The ids returned at the end are filtered from this list as read before the update, so
        // tracks that were DOWNLOADING are still included and published as NONE.
        files.map<List<String>> { files ->
            val downloading = DownloadStatus.DOWNLOADING
            val queued = DownloadStatus.QUEUED

            //delete active files from manager
            files.filter { it.downloadInfo.status == downloading }
                    .map { it.downloadInfo.requestId }
                    .takeIf { it.isNotEmpty() }
                    ?.let { ids ->
                        val downloader = context.downloadManager
                        downloader.remove(*ids.toLongArray())
                    }

            //reset state of active downloads to queued
            val ids = files.map { it.trackId }
            filesDao.updateCourseSessions(ids, downloading, queued)

            //return downloading/queued files to be cancelled
            files.filter { it.downloadInfo.status in arrayOf(downloading, queued) }
                    .map { it.trackId }
        }.applySchedulers(schedulers)
                .subscribe({
                    it.forEach { id ->
                        progressSource.publishProgress(ProgressUpdate(id, 0, DownloadStatus.NONE))
                    }

                    processQueue()
                }, {
                    Timber.e(it)
                })
    }

    /**
     * Nothing runs until the caller subscribes, and no schedulers are applied here. Each track's
     * local file is deleted and then the table is cleared; no progress is published and
     * processQueue is not called.
     */
    override fun deleteAll(): Completable {
        return filesDao.getAllTracks()
            .map { files ->
                files.forEach {
                    File(fileHelper.resolveLocalPath(it.url)).delete()
                }

                filesDao.clearTracks()
            }
            .ignoreElement()
    }

    /**
     * Every id passed in is published as NONE with 0 progress, including ids with no stored track,
     * because the map returns trackIds rather than the tracks found.
     */
    override fun delete(trackIds: List<String>) {
        filesDao.getTracksByIds(trackIds)
                .map {
                    it.forEach { file ->
                        File(fileHelper.resolveLocalPath(file.url)).delete()
                    }

                    filesDao.deleteTracksByIds(trackIds)
                    trackIds
                }
                .applySchedulers(schedulers)
                .subscribe({
                    it.forEach { id ->
                        progressSource.publishProgress(ProgressUpdate(id, 0, DownloadStatus.NONE))
                    }

                    processQueue()
                }, {
                    Timber.e(it)
                })
    }

    /**
     * Publishes the stored state of these tracks again, so a screen opened later shows it, then
     * carries on with the queue.
     */
    override fun resume(requestId: List<String>) {
        filesDao.getTracksByIds(requestId)
                .applySchedulers(schedulers)
                .subscribe({ files ->
                    files.forEach {
                        // Stored progress, status, name and error are sent as they are, so an
                        // ERROR track republishes its saved message.
                        progressSource.publishProgress(ProgressUpdate(it.trackId, it.downloadInfo.progress,
                                it.downloadInfo.status, it.name, it.downloadInfo.error))
                    }

                    processQueue()
                }, {
                    Timber.e(it)
                })
    }

    /**
     * A stored DOWNLOADING track blocks the queue until DownloadManager reports it COMPLETE or
     * ERROR or no longer has a row for it; only then is the next track started.
     */
    fun processQueue() {
        val statuses = arrayOf(
                DownloadStatus.DOWNLOADING,
                DownloadStatus.QUEUED,
                DownloadStatus.ERROR
        )

        filesDao.getTracksByStatus(*statuses).map { files ->
            val downloading = files.find {
                it.downloadInfo.status == DownloadStatus.DOWNLOADING
            }

            // True when nothing is downloading, or when the running download has finished,
            // failed or is no longer known to DownloadManager.
            val isInCompleteStatus = downloading?.let { ongoing ->
                val downloadId = ongoing.downloadInfo.requestId

                //check status in system manager
                val result = statusReader.queryDownloads(listOf(downloadId), null)
                        .firstOrNull()

                val completedStatuses = arrayOf(DownloadStatus.COMPLETE, DownloadStatus.ERROR)

                // A null result means DownloadManager returned no row for the id, e.g. after
                // cancel removed it, and counts as finished.
                result == null || result.status in completedStatuses
            } ?: true

            // The track list is passed on with the flag so the subscriber can pick the next track
            // without reading the DAO again.
            files to isInCompleteStatus
        }.applySchedulers(schedulers)
                .subscribe({ (files, isInCompleteStatus) ->
                    //start the next queued or failed download
                    if (isInCompleteStatus) {
                        // Takes the first ERROR or QUEUED track in DAO order, so failed tracks are
                        // retried alongside queued ones; if there is none, ALL_ITEMS_COMPLETED is
                        // posted. When the flag is false nothing happens and the running download
                        // continues.
                        files.find {
                            it.downloadInfo.status in arrayOf(
                                DownloadStatus.ERROR,
                                DownloadStatus.QUEUED
                            )
                        }?.let { file ->
                            val request = DownloadRequest(
                                file.trackId,
                                file.url,
                                file.courseId,
                                file.name
                            )

                            // DownloadRequestTask builds the request from the stored track fields;
                            // success is only logged, and a failure is logged through Timber.
                            Single.fromCallable(DownloadRequestTask(this, request))
                                    .applySchedulers(schedulers)
                                    .subscribe({
                                        Timber.w("Starting download: ${request.trackId} from pending list")
                                    }, {
                                        Timber.e(it)
                                    })
                        } ?: eventBus.postResult(DownloadUpdate(DownloadUpdateType.ALL_ITEMS_COMPLETED))
                    }
                }, {
                    Timber.e(it)
                })
    }

    fun ensureServiceRunning() {
        // On API 26 and later startForegroundService is used, which Android allows only if the
        // service then calls startForeground within its time limit.
        if (!context.isServiceRunning(DownloadsService::class.java)) {
            Intent(context, DownloadsService::class.java).also { intent ->
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            }
        }
    }

}
