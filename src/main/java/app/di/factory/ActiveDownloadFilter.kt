/*
 * Passes only progress updates whose state is DOWNLOADING, COMPLETE or ERROR; updates in any other
 * state, such as QUEUED or NONE, are dropped.
 */
package app.di.factory

import app.download.ProgressUpdate
import app.course.player.state.DownloadStatus
import io.reactivex.functions.Predicate

object ActiveDownloadFilter : Predicate<ProgressUpdate> {

    override fun test(update: ProgressUpdate): Boolean {
        val states = arrayOf(DownloadStatus.DOWNLOADING, DownloadStatus.COMPLETE, DownloadStatus.ERROR)
        return update.state in states
    }

}
