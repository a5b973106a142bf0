/*
 * Acts as an RxJava error consumer for course requests: it logs the throwable, then stores and
 * emits a state copy with loading cleared and a formatted error message.
 */
package app.course.playback

import com.solvotro.breakthrough.logic.courses.CoursesViewModel
import timber.log.Timber
import io.reactivex.functions.Consumer

class CourseErrorHandler(private val coursesViewModel: CoursesViewModel) : Consumer<Throwable> {
	override fun accept(throwable: Throwable) {
		Timber.e(throwable)
		val state = coursesViewModel.state
		val newState = state.copy(
			isLoading = false,
			errorMessage = coursesViewModel.errorHandler.formatMessage(throwable)
		)
		// State is assigned before emitting, so stateSubject subscribers that read
		// coursesViewModel.state get the same value.
		coursesViewModel.state = newState
		coursesViewModel.stateSubject.onNext(newState)
	}
}
