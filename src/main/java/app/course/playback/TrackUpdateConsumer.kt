/*
 * Reflects a track update in the courses state, where isPlaying is true only while the status is
 * STARTED. The new state is stored and emitted. An analytics event is sent only when the intro
 * video's status is COMPLETED.
 */
package app.course.playback

import app.di.interceptor.ResultEvent
import app.di.interceptor.TrackStatus
import app.analytics.event.AnalyticsEvent
import com.solvotro.breakthrough.logic.courses.CoursesViewModel
import io.reactivex.functions.Consumer

class TrackUpdateConsumer(private val viewModel: CoursesViewModel) : Consumer<Any> {
  override fun accept(it: Any) {
    val event = it as ResultEvent.TrackUpdate
    val newState = viewModel.state.copy(isPlaying = event.status == TrackStatus.STARTED)
    viewModel.state = newState
    viewModel.stateSubject.onNext(newState)
    if (event.trackId == "INTRO VIDEO" && event.status == TrackStatus.COMPLETED) {
      viewModel.analyticsProvider.track(AnalyticsEvent.IntroVideoCompleted())
    }
  }
}
