/*
 * An RxJava Action that, when run, deletes the stored progress of the track named by a
 * ResetTrackMeta player event; nothing runs at construction.
 */
package app.course.playback

import app.course.player.state.PlayerEvent
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import io.reactivex.functions.Action

/**
 * playerEvent must be PlayerEvent.ResetTrackMeta. Any other subtype throws ClassCastException
 * here.
 */
class ResetTrackMetaAction(private val viewModel: CourseInfoViewModel, private val playerEvent: PlayerEvent) : Action {
	override fun run() {
		viewModel.dao.deleteTrackProgress((playerEvent as PlayerEvent.ResetTrackMeta).trackId)
	}
}
