package app.profile.rx

import app.course.adapter.ViewEffect
import com.solvotro.breakthrough.logic.profile.ClearDownloadProgressViewModel
import io.reactivex.functions.Action

class RemoveDownloadAction(private val viewModel: ClearDownloadProgressViewModel, private val removedId: String) : Action {

    override fun run() {

        val state = viewModel.state
        // Drops the course whose id (first element) equals removedId; if none match, the list
        // stays the same.
        val filteredCourses = state.courses.filter { it.first != removedId }
        val newState = state.copy(courses = filteredCourses)
        // Assign before emitting so readers of viewModel.state and subscribers agree.
        viewModel.state = newState
        viewModel.stateSubject.onNext(newState)
        // The snackbar is posted even when nothing was removed.
        viewModel.postAction(
            ViewEffect.Snackbar(
                viewModel.stringProvider.resolve(
                    15
                )
            )
        )


    }

}
