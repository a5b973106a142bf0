/*
 * Neither callback passes form values; both take no arguments.
 */
package app.player.callbacks

/**
 * Sign-up form clicks: submit, and the link back to sign in.
 */
interface SignUpHandler {

    fun onSignUpClicked()

    fun onSignInClicked()

}
