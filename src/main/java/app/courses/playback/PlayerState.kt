package app.courses.playback

import com.solvotro.breakthrough.core.courses.dtos.MediaItem

/**
 * One snapshot of the audio player, in whole seconds (see PlaybackPresenter.currentState).
 */
data class PlayerState(
    val progress: Int,
    val buffer: Int,
    val playbackStatus: PlaybackStatus,
    val duration: Int,
    val track: MediaItem?,
    val playbackSpeed: Float
)
