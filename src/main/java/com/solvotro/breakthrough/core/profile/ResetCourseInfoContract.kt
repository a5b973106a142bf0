/*
 * Declares an abstract ViewModel on BaseViewModel that starts from a default-constructed
 * CoursesUiState, is typed with ProgressCommand, and passes the schedulers upward.
 */
package com.solvotro.breakthrough.core.profile

import com.solvotro.breakthrough.core.mvp.BaseViewModel
import app.di.SchedulersProvider
import app.ui.state.CoursesUiState
import app.ui.state.ProgressCommand

interface ResetCourseInfoContract {
    abstract class ViewModel constructor(
            schedulersProvider: SchedulersProvider
    ) : BaseViewModel<CoursesUiState, ProgressCommand>(CoursesUiState(), schedulersProvider)
}
