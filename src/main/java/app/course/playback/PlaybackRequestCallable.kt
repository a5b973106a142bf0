package app.course.playback

import app.courses.model.CourseMeta
import app.courses.model.TrackMeta
import app.util.rx.applySchedulers
import com.solvotro.breakthrough.core.courses.dtos.PlayRequest
import com.solvotro.breakthrough.logic.courses.TrackPlayerViewModel
import java.util.concurrent.Callable
import unnamed.NoOpConsumer

/**
 * Stores the selected track and position locally, then posts the track and course progress.
 */
internal class PlaybackRequestCallable<V>(private val request: PlayRequest, private val playerViewModel: TrackPlayerViewModel, unused:String, private val trackIndex: Int) : Callable<Any> {
  override fun call(): Any {
    // Course id comes from the first item, the number from the item at selectedIndex, which must
    // be in range.
    playerViewModel.dao.saveCourses(listOf(CourseMeta(request.items.first().id, request.items[playerViewModel.selectedIndex].number)))
    playerViewModel.dao.saveTrack(TrackMeta(request.items[playerViewModel.selectedIndex].number, trackIndex))

    // Failures reach the error consumers instead of crashing; both subscriptions are bound to the
    // lifecycle.
    return playerViewModel.coursesService.postTrackProgress(request.items[playerViewModel.selectedIndex].number, trackIndex)
      .applySchedulers(playerViewModel.schedulersProvider)
      .subscribe(NoOpConsumer.TRACK_POSTED, ErrorFunctionConsumer(TrackPostErrorReference))
      .also { playerViewModel.bindToLifecycle(it)}
      .let {
        // Starts right after the track post subscribes, without waiting for it; only this
        // Disposable is returned.
        playerViewModel.coursesService.postCourseProgress(request.items.first().id, request.items[playerViewModel.selectedIndex].number)
          .applySchedulers(playerViewModel.schedulersProvider)
          .subscribe(NoOpConsumer.COURSE_POSTED, ErrorFunctionConsumer(CoursePostErrorReference))
          .also { playerViewModel.bindToLifecycle(it) }
      }
  }
}
