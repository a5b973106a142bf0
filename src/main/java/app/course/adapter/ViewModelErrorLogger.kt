package app.course.adapter

import com.solvotro.breakthrough.core.mvp.BaseViewModel
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Meant for view model stream errors; viewModel.className is the tag.
 */
internal class ViewModelErrorLogger(private val viewModel: BaseViewModel<*, *>) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        // The tag and message are built and logged, so the error reaches the crash reporter.
        val tag = viewModel.className
        val message = throwable.toString()
        Timber.tag(tag).e(throwable, message)
    }
}
