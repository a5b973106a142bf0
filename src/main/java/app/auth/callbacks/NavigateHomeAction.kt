package app.auth.callbacks

import app.course.adapter.ViewEffect
import com.solvotro.breakthrough.logic.auth.AccountCreatedViewModel
import l.a.a0.a_2

class NavigateHomeAction(private val viewModel: AccountCreatedViewModel) : a_2 {
    override fun run() {
        // Shows the home screen with no extra argument.
        viewModel.postAction(ViewEffect.DisplayScreen("home", null))
    }
}
