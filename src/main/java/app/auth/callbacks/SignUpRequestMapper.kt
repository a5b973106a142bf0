/*
 * Turns a successful auth response into a Single that first runs a course refresh, then emits
 * through an AuthResponseCallable wrapping that response.
 */
package app.auth.callbacks

import app.model.auth.AuthResponse
import com.solvotro.breakthrough.logic.auth.SignUpViewModel
import io.reactivex.Single
import io.reactivex.functions.Function

class SignUpRequestMapper(val viewModel: SignUpViewModel) : Function<AuthResponse, Single<AuthResponse>> {
    override fun apply(value: AuthResponse): Single<AuthResponse> = viewModel.coursesService.refreshCourses().toSingle(AuthResponseCallable(value))
}
