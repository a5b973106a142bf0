/*
 * Passes each view event it receives to the view model's onEvent.
 */
package app.course.adapter

import com.solvotro.breakthrough.core.mvp.BaseViewModel
import io.reactivex.functions.Consumer

internal class ViewModelConsumer<VE>(private val viewModel: BaseViewModel<*, VE>) : Consumer<VE> {

    override fun accept(viewEvent: VE) {
        viewModel.onEvent(viewEvent)
    }
}
