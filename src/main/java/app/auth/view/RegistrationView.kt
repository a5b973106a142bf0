/*
 * Models sign-up input, where all four fields are required non-null strings.
 */
package app.auth.view

sealed class RegistrationView {
    data class SignUpView(
        val email: String,
        val password: String,
        val firstName: String,
        val lastName: String
    ) : RegistrationView()
}
