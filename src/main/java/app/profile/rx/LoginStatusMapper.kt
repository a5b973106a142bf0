package app.profile.rx

import com.solvotro.breakthrough.logic.profile.AppInfoViewModel
import io.reactivex.functions.Function

/**
 * Delegates to viewModel.filterSections, which picks sections by login state.
 */
class LoginStatusMapper(private val viewModel: AppInfoViewModel) : Function<Boolean, ItemSelectState> {
    override fun apply(isLoggedIn: Boolean): ItemSelectState {
        return viewModel.filterSections(isLoggedIn)
    }
}
