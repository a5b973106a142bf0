/*
 * If updateUser throws, call() throws before the token is touched, so the token outlives a failed
 * user clear.
 */
package app.profile.rx

import com.solvotro.breakthrough.logic.profile.AppInfoViewModel
import java.util.concurrent.Callable

/**
 * Clears the stored user and then the auth token; returns Unit.
 */
class SignOutCallable(private val viewModel: AppInfoViewModel) : Callable<Unit> {
    override fun call() {
        viewModel.authService.updateUser(null)
        viewModel.authService.authStore.setAuthToken(null)
    }
}
