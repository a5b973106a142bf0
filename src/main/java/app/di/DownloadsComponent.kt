/*
 * Declares download-side accessors for the queue, track store and progress source, plus
 * DownloadsService injection; ServicesComponent extends it.
 */
package app.di

import app.cache.db.TrackDao
import app.download.DownloadProgressSource
import app.download.DownloadQueue
import com.solvotro.breakthrough.download.DownloadsService

interface DownloadsComponent {
    fun injectDownloadsService(target: DownloadsService)
    fun getDownloadQueue(): DownloadQueue

    fun getTrackDao(): TrackDao
    fun getProgressSource(): DownloadProgressSource
}
