package a.k.a.k.player

/**
 * Receives playback start and stop events; neither method takes arguments.
 */
interface PlaybackListener {
    fun onPlay()
    fun onStop()
}
