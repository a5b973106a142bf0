/*
 * Closed set of player screen events, so a `when` over PlayerEvent can be checked for
 * exhaustiveness. Events without parameters are singleton objects, and the rest carry the data
 * their handling needs.
 */
package app.course.player.state

import app.courses.model.TrackMeta
import com.solvotro.breakthrough.core.courses.dtos.SessionDto
import com.solvotro.breakthrough.core.courses.dtos.TrackDto

sealed class PlayerEvent {
    data class InitCourse(
        val courseId: String, val currentTrackId: String?, val isPlaying: Boolean
    ) : PlayerEvent()

    /**
     * Whole-course counterpart of SessionActionConfirmation, where type may be NONE as an explicit
     * no-action choice.
     */
    data class CourseActionConfirmation(
        val type: DownloadAction,
    ) : PlayerEvent()

    /**
     * hasEnoughSpace is supplied by whoever raises the event, so the storage check has already
     * been made by then.
     */
    data class DownloadAll(val hasEnoughSpace: Boolean) : PlayerEvent()
    object Dismiss : PlayerEvent()

    object Refresh : PlayerEvent()

    object Pause : PlayerEvent()

    object Resume : PlayerEvent()

    data class SessionActionTriggered(
        val session: SessionDto,
        val hasEnoughSpace: Boolean
    ) : PlayerEvent()

    /**
     * Carries the session and the action the user confirmed for it.
     */
    data class SessionActionConfirmation(
        val session: SessionDto, val type: DownloadAction
    ) : PlayerEvent()

    data class PlayTrack(
        val track: TrackDto
    ) : PlayerEvent()

    data class TrackChanged(
        val trackMeta: TrackMeta
    ) : PlayerEvent()

    /**
     * track is nullable and currentlyPlayingTrack is a String rather than a TrackDto;
     * MarkTracksToCurrentAsCompleted below has the same two fields.
     */
    data class MarkTrackAsCompleted(
        val track: TrackDto?,
        val currentlyPlayingTrack: String?
    ) : PlayerEvent()

    data class MarkTracksToCurrentAsCompleted(
        val track: TrackDto?,
        val currentlyPlayingTrack: String?
    ) : PlayerEvent()

    data class ResetTrackMeta(
        val trackId: String
    ) : PlayerEvent()

    object ToggleExpanded : PlayerEvent()

    object RetryCourseDownload : PlayerEvent()

    object ClosePlayer : PlayerEvent()

    data class ProgressChanged(val progress: Int, val fromUser: Boolean) : PlayerEvent()

    /** status true marks the track played (local progress = its full time), false unplayed. */
    data class UpdateTrackStatus(val track: TrackDto, val status: Boolean) : PlayerEvent()

    /**
     * Has the same fields as UpdateTrackStatus but is a distinct type, so a handler can tell the
     * two apart.
     */
    data class ResetTrackStatus(val track: TrackDto, val status: Boolean) : PlayerEvent()
}
