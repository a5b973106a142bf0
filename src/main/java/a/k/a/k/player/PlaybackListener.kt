package a.k.a.k.player

/**
 * Receives the mini player's play and click events; neither method takes arguments.
 */
interface PlaybackListener {
    fun onPlay()
    fun onMiniPlayerClicked()
}
