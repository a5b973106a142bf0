/*
 * A consumer that changes only currentCourseId in the CoursesViewModel state, copying every other
 * field, and then pushes the result to stateSubject subscribers.
 */
package app.course.playback

import com.solvotro.breakthrough.logic.courses.CoursesViewModel
import io.reactivex.functions.Consumer

/**
 * Stores the emitted value as currentCourseId and publishes the new state.
 */
class CurrentCourseIdUpdater(private val coursesViewModel: CoursesViewModel) : Consumer<String> {
	override fun accept(currentCourseId: String) {
		val state = coursesViewModel.state
		val newState = state.copy(currentCourseId = currentCourseId)
		// state is assigned before emitting, so readers see the same value as subscribers.
		coursesViewModel.state = newState
		coursesViewModel.stateSubject.onNext(newState)
	}
}
