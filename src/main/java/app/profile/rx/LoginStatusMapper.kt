/*
 * Maps the login flag to the Int list that AppInfoViewModel.filterSections returns for it.
 */
package app.profile.rx

import com.solvotro.breakthrough.logic.profile.AppInfoViewModel
import io.reactivex.functions.Function

class LoginStatusMapper(private val viewModel: AppInfoViewModel) : Function<Boolean, List<Int>> {
    override fun apply(isLoggedIn: Boolean): List<Int> {
        return viewModel.filterSections(isLoggedIn)
    }
}
