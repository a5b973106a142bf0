/*
 * When run, asks the splash view model to show the "home" screen, passing null as the extra
 * argument.
 */
package app.onboarding.rx

import app.course.adapter.ViewEffect
import com.solvotro.breakthrough.logic.onboarding.SplashViewModel
import io.reactivex.functions.Action

class NavigateHomeAction(private val viewModel: SplashViewModel) : Action {
    override fun run() {
        viewModel.postAction(ViewEffect.DisplayScreen("home", null))
    }
}
