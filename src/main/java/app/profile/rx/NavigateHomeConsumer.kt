/*
 * For each Unit it receives, asks the app-info view model to show the "home" screen with a null
 * argument.
 */
package app.profile.rx

import app.course.adapter.ViewEffect
import com.solvotro.breakthrough.logic.profile.AppInfoViewModel
import io.reactivex.functions.Consumer

class NavigateHomeConsumer(private val viewModel: AppInfoViewModel) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        viewModel.postAction(ViewEffect.DisplayScreen("home", null))
    }
}
