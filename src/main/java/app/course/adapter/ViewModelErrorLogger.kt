package app.course.adapter

import com.solvotro.breakthrough.core.mvp.BaseViewModel
import io.reactivex.functions.Consumer

/**
 * Meant for view model stream errors; viewModel.className is the tag.
 */
internal class ViewModelErrorLogger(private val viewModel: BaseViewModel<*, *>) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        // The tag and message are built, but the error is not reported anywhere.
        val tag = viewModel.className
        val message = throwable.toString()
    }
}
