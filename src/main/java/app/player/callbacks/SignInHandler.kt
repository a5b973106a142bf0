/*
 * Sign-in form callbacks; apart from sign-in, none carries any data from the form.
 */
package app.player.callbacks

/**
 * Sign-in form clicks; sign in always supplies both the email and the password.
 */
interface SignInHandler {

    fun onSignUpClicked()

    fun onSignInClicked(email: String, password: String)

    fun navigateToHome()

    fun onForgotPasswordClicked()

}
