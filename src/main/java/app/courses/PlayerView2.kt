package app.courses

import app.course.adapter.Reloadable
import a.k.a.k.player.SeekBarListener
import a.k.a.k.player.TrackActionListener

/**
 * Combines reload, seek bar and track action callbacks with a way to stop playback.
 */
interface PlayerView2 : Reloadable , SeekBarListener, TrackActionListener {

    fun stopPlayback()
}
