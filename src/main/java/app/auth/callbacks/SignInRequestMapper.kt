package app.auth.callbacks

import app.model.auth.AuthResponse
import com.solvotro.breakthrough.logic.auth.SignInViewModel
import l.a.a0.n_2

class SignInRequestMapper<T, R>(val viewModel: SignInViewModel) : n_2<AuthResponse, Any> {
    /**
     * Starts a course refresh and ties the incoming response to it.
     */
    override fun f(value: AuthResponse): Any = viewModel.coursesService.refreshCourses().g(SignInValueCallable(value))
}
