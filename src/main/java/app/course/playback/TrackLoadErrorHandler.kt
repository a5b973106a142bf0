/*
 * Error consumer that logs the throwable, then plays the PlayTrack event's track from position 0
 * with the flag set to true.
 */
package app.course.playback

import app.course.player.state.PlayerEvent
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import timber.log.Timber
import io.reactivex.functions.Consumer

class TrackLoadErrorHandler(
	private val viewModel: CourseInfoViewModel,
	private val playerEvent: PlayerEvent
) : Consumer<Throwable> {
	override fun accept(throwable: Throwable) {
		Timber.e(throwable)
		viewModel.playTrack((playerEvent as PlayerEvent.PlayTrack).track, 0, true)
	}
}
