package app.player.callbacks

import android.widget.SeekBar
import app.course.adapter.Trigger

/**
 * Combines seek bar change events with play, pause, stop and seeking to a position.
 */
interface SeekBarListener : Trigger, SeekBar.OnSeekBarChangeListener {
    fun onPlay()
    fun onPause2()
    fun seekTo(position: Int)
    fun onStop2()
}
