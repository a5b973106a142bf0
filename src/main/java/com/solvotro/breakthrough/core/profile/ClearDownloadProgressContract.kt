/*
 * Declares an abstract ViewModel on BaseViewModel that starts from a default-constructed
 * CoursesState, is typed with ProgressEvent, and passes the schedulers upward.
 */
package com.solvotro.breakthrough.core.profile

import com.solvotro.breakthrough.core.mvp.BaseViewModel
import app.di.SchedulersProvider
import app.ui.state.CoursesState
import app.ui.state.ProgressEvent

interface ClearDownloadProgressContract {
    abstract class ViewModel constructor(
            schedulersProvider: SchedulersProvider
    ) : BaseViewModel<CoursesState, ProgressEvent>(CoursesState(), schedulersProvider)
}
