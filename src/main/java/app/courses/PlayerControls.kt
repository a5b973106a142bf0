package app.courses

import a.k.a.k.player.PlaybackListener
import a.k.a.k.player.SeekBarListener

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
