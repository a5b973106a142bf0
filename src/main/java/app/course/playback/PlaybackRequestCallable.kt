/*
 * Runs on subscription and first writes locally: the selected item becomes the course's current
 * item, and its progress is saved. It then subscribes to two network posts, one for track progress
 * and one for course progress. Both use the view model's schedulers, log failures through Timber
 * and are bound to its lifecycle. The value returned is the Disposable of the course-progress
 * post.
 */
package app.course.playback

import app.courses.model.CourseMeta
import app.courses.model.TrackMeta
import app.util.applySchedulers
import com.solvotro.breakthrough.core.courses.dtos.PlayRequest
import com.solvotro.breakthrough.logic.courses.TrackPlayerViewModel
import java.util.concurrent.Callable

/**
 * Stores the selected track and position locally, then posts the track and course progress.
 */
internal class PlaybackRequestCallable<V>(private val request: PlayRequest, private val playerViewModel: TrackPlayerViewModel, unused:String?, private val progress: Int) : Callable<Any> {
  override fun call(): Any {
    // request.items must be non-empty and selectedIndex must be a valid index into it, or first()
    // or the indexing throws.
    playerViewModel.dao.saveCourseMeta(listOf(CourseMeta(request.items.first().groupId, request.items[playerViewModel.selectedIndex].itemId)))
    playerViewModel.dao.saveProgress(TrackMeta(request.items[playerViewModel.selectedIndex].itemId, progress))

    return playerViewModel.coursesService.postTrackProgress(request.items[playerViewModel.selectedIndex].itemId, progress)
      .applySchedulers(playerViewModel.schedulersProvider)
      .subscribe(NoOpConsumer.first, ErrorFunctionConsumer(ErrorLogFunctionReference))
      .also { playerViewModel.bindToLifecycle(it)}
      .let {
        // let discards the first Disposable, which is already bound to the lifecycle. The
        // course-progress post does not depend on the track-progress result.
        playerViewModel.coursesService.postCourseProgress(request.items.first().groupId, request.items[playerViewModel.selectedIndex].itemId)
          .applySchedulers(playerViewModel.schedulersProvider)
          .subscribe(NoOpConsumer.second, ErrorFunctionConsumer(ErrorLogFunctionReference))
          .also { playerViewModel.bindToLifecycle(it) }
      }
  }
}
