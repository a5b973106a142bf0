/*
 * Callbacks for selecting or removing one track, given as TrackDto.
 */
package app.player.callbacks

import com.solvotro.breakthrough.core.courses.dtos.TrackDto

interface TrackActionListener {
    fun onTrackSelected(track: TrackDto)
    fun onTrackRemoved(track: TrackDto)
}
