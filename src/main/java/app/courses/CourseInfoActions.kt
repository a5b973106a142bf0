/*
 * Implementers must supply every member of Reloadable, SeekBarListener and TrackActionListener, as
 * well as stopPlayback.
 */
package app.courses

import app.course.adapter.Reloadable
import app.player.callbacks.SeekBarListener
import app.player.callbacks.TrackActionListener

/**
 * Combines reload, seek bar and track action callbacks with a way to stop playback.
 */
interface CourseInfoActions : Reloadable , SeekBarListener, TrackActionListener {

    fun stopPlayback()
}
