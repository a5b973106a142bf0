/*
 * Models sign-in input, where both email and password may be null.
 */
package app.auth.view

sealed class LoginView {
    data class SignInView(val email: String?, val password: String?) : LoginView()
}
