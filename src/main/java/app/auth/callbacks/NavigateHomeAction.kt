/*
 * Rx Action whose run posts a DisplayScreen effect for "home", with a null second argument, to the
 * view model.
 */
package app.auth.callbacks

import app.course.adapter.ViewEffect
import com.solvotro.breakthrough.logic.auth.AccountCreatedViewModel
import io.reactivex.functions.Action

class NavigateHomeAction(private val viewModel: AccountCreatedViewModel) : Action {
    override fun run() {
        viewModel.postAction(ViewEffect.DisplayScreen("home", null))
    }
}
