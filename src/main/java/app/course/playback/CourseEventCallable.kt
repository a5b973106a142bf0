/*
 * Each call records a course-info-viewed analytics event, built from the view model's course name,
 * and returns Unit.
 */
package app.course.playback

import app.analytics.event.AnalyticsEvent
import app.analytics.event.CourseInfoParams
import com.solvotro.breakthrough.logic.courses.CourseInfoViewModel
import java.util.concurrent.Callable

class CourseEventCallable(private val viewModel: CourseInfoViewModel) : Callable<Unit> {
	override fun call() {
		viewModel.analyticsProvider.track(
			event = AnalyticsEvent.CourseInfoViewed(param = CourseInfoParams(viewModel.course.name))
		)
	}
}
