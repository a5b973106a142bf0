package app.player.callbacks

/**
 * Receives the mini player's play and click events; neither method takes arguments.
 */
interface PlaybackListener {
    fun onPlay()
    fun onMiniPlayerClicked()
}
