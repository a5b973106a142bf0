/*
 * Replaces the view model's state with a copy whose first property is the received id list, then
 * publishes that copy through stateSubject.
 */
package app.profile.rx

import com.solvotro.breakthrough.logic.profile.AppInfoViewModel
import io.reactivex.functions.Consumer

class ItemListUpdateConsumer(private val viewModel: AppInfoViewModel) : Consumer<List<Int>> {

    override fun accept(ids: List<Int>) {
        // update UI

        val newState = viewModel.state.copy(ids)
        // State is assigned before onNext so subscribers reading viewModel.state see the new
        // value.
        viewModel.state = newState
        viewModel.stateSubject.onNext(newState)
    }
}
