package app.course.playback

import app.course.player.state.PlayerEvent
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel

/**
 * playerEvent must be PlayerEvent.ResetTrackMeta. Any other subtype throws ClassCastException
 * here.
 */
class TrackCompletedAction(private val viewModel: CourseInfoViewModel, private val playerEvent: PlayerEvent) : l.a.a0.a_2 {
	override fun run() {
		viewModel.dao.resetTrackMeta((playerEvent as PlayerEvent.ResetTrackMeta).trackId)
	}
}
