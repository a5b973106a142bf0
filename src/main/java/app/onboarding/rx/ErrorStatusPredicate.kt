/*
 * Passes only progress updates whose state is DownloadStatus.ERROR, so a filter using it keeps
 * just failed downloads.
 */
package app.onboarding.rx

import app.download.ProgressUpdate
import app.course.player.state.DownloadStatus
import io.reactivex.functions.Predicate

object ErrorStatusPredicate : Predicate<ProgressUpdate> {
    override fun test(update: ProgressUpdate): Boolean {
        return update.state == DownloadStatus.ERROR
    }
}
