/*
 * Calls cancel(null) on the view model's fileDownloader each time accept runs, and ignores the
 * Disposable it receives without disposing it.
 */
package app.profile.rx

import com.solvotro.breakthrough.logic.profile.AppInfoViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Typed on Disposable so it fits doOnSubscribe and runs once per subscription, before any item.
 */
class CancelDownloadsConsumer(private val viewModel: AppInfoViewModel) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        viewModel.fileDownloader.cancel(null)
    }
}
