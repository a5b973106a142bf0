/*
 * Drives download progress from ContentObserver callbacks, which run on the thread of the Handler
 * given to the constructor. Each change re-reads every track stored as DOWNLOADING and matches it
 * to system downloads by request id. The result is written back to the DAO before any subscriber
 * sees it, and each onChange starts a new, independent subscription.
 */
package app.di.factory

import android.database.ContentObserver
import android.os.Handler
import app.cache.db.TrackDao
import app.course.player.state.DownloadStatus
import app.di.interceptor.CommunicationBus
import app.di.interceptor.DownloadUpdateType
import app.di.interceptor.ResultEvent.DownloadUpdate
import app.di.SchedulersProvider
import app.download.DownloadPathResolver
import app.download.DownloadProgressSource
import app.download.ProgressUpdate
import timber.log.Timber
import app.util.applySchedulers

/**
 * Watches the system downloads table. On each change it reads the state of the files being
 * downloaded from DownloadManager, stores it, publishes it as progress, and posts ITEM_COMPLETED
 * for each file that finished, so the queue moves on.
 */
class DownloadObserver(
        handler: Handler,
        val statusReader: DownloadStatusReader,
        val bus: CommunicationBus,
        val schedulers: SchedulersProvider,
        val filesDao: TrackDao,
        val progressSource: DownloadProgressSource,
        val fileHelper: DownloadPathResolver
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        filesDao.getTracksByStatus(DownloadStatus.DOWNLOADING)
                .map { files ->
                    val infos = statusReader.queryDownloads(files.map { it.downloadInfo.requestId }, null)
                    // Only system rows whose request id matches a DOWNLOADING track become
                    // updates; the rest are dropped. E.g. tracks with ids 5 and 7 and one
                    // completed row for 7 give one update, one DAO write and one ITEM_COMPLETED.
                    infos.mapNotNull { info ->
                        files.find { it.downloadInfo.requestId == info.requestId }?.let { file ->
                            filesDao.updateTrackProgress(info.requestId, info.status, info.progress)
                            ProgressUpdate(file.trackId, info.progress, info.status, file.name, info.error)
                        }
                    }
                }
                .applySchedulers(schedulers)
                .subscribe({ updates ->
                    updates.forEach { update ->
                        progressSource.publishProgress(update)
                        // Completion is posted only after that update's progress is published,
                        // once per completed row read in this pass.
                        if (update.state == DownloadStatus.COMPLETE) {
                            bus.postResult(DownloadUpdate(DownloadUpdateType.ITEM_COMPLETED))
                        }
                    }
                }, Timber::e)
    }
}
