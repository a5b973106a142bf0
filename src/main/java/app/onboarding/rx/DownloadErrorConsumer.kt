/*
 * For each progress update it receives, posts a DisplayError effect keyed "error_downloads" that
 * carries that update's error to the main view model.
 */
package app.onboarding.rx

import app.course.adapter.ViewEffect
import app.download.ProgressUpdate
import com.solvotro.breakthrough.logic.onboarding.MainViewModel
import io.reactivex.functions.Consumer

class DownloadErrorConsumer(private val viewModel : MainViewModel) : Consumer<ProgressUpdate> {
    override fun accept(update: ProgressUpdate) {
        viewModel.postAction(ViewEffect.DisplayError("error_downloads", update.error))
    }
}
