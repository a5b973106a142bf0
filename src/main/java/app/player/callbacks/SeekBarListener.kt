package app.player.callbacks

import android.widget.SeekBar
import app.course.adapter.Trigger

/**
 * Combines seek bar change events with the play, speed, skip and stop clicks.
 */
interface SeekBarListener : Trigger, SeekBar.OnSeekBarChangeListener {
    fun onPlay()
    fun onSpeedClicked()
    fun seekBy(seconds: Int)
    fun onStopClicked()
}
