package app.course.playback

import app.course.player.state.PlayerEvent
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel

/**
 * playerEvent must be PlayerEvent.ResetTrackMeta. Any other subtype throws ClassCastException
 * here.
 */
class TrackCompletedAction(private val viewModel: CourseInfoViewModel, private val playerEvent: PlayerEvent) : io.reactivex.functions.Action {
	override fun run() {
		viewModel.dao.deleteTrackProgress((playerEvent as PlayerEvent.ResetTrackMeta).trackId)
	}
}
