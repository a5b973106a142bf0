package app.player.callbacks

/**
 * Start and stop hooks, kept separate from the player event callbacks.
 */
interface LifecycleCallbacks {

    fun onSignUpClicked()

    fun onSignInClicked()

}
