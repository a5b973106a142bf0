package app.courses

import app.player.callbacks.PlaybackListener
import app.player.callbacks.SeekBarListener

/**
 * Joins the button callbacks with the seek bar and playback listeners.
 */
interface PlayerControls : SeekBarListener, PlaybackListener {

    fun onPlayPressed()

    fun onPausePressed()

    fun onStopPressed()

    fun onNextPressed()

    fun onPreviousPressed()
}
