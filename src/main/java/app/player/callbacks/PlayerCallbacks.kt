package app.player.callbacks

/**
 * Player event hooks; a media change always supplies both a primary and a fallback URL.
 */
interface PlayerCallbacks {

    fun onReady()

    fun onMediaChanged(primaryUrl: String, fallbackUrl: String)

    fun navigateToHome()

    fun onRelease()

}
