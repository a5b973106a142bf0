/*
 * Opens the video player for a PlayVideo event while the course-info view is active, passing the
 * event's video URLs paired with its track IDs. When the view is inactive, the event is dropped.
 */
package app.course.playback

import app.di.interceptor.ResultEvent
import app.course.adapter.ViewEffect
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import io.reactivex.functions.Consumer

class VideoPlayerConsumer<T>(private val viewModel: CourseInfoViewModel) : Consumer<Any> {
  override fun accept(t: Any) {
    val result = t as ResultEvent.PlayVideo
    if (viewModel.viewActive) {
      viewModel.postAction(ViewEffect.DisplayScreen("video_player", result.videoUrls to result.trackIds))
    }
  }
}
