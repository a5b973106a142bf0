/*
 * Handles an error while resetting a course: logs the throwable with Timber, then posts a Snackbar
 * effect whose text the view model's string provider resolves from the number 1.
 */
package app.profile.rx

import app.course.adapter.ViewEffect
import com.solvotro.breakthrough.logic.profile.ResetCourseInfoViewModel
import io.reactivex.functions.Consumer
import timber.log.Timber

class ResetCourseErrorConsumer(private val viewModel: ResetCourseInfoViewModel) : Consumer<Throwable> {

    override  fun accept(throwable: Throwable) {
        Timber.e(throwable)
        viewModel.postAction(
            ViewEffect.Snackbar(
                viewModel.stringProvider.resolve(
                    1
                )
            )
        )
    }

}
