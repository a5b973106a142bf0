package com.solvotro.breakthrough.core.profile

import com.solvotro.breakthrough.core.mvp.BaseViewModel
import app.di2.SchedulersProvider

interface ClearDownloadProgressContract {
    /**
     * Starts from an empty CoursesState; subclasses supply only the schedulers provider.
     */
    abstract class ViewModel constructor(
            schedulersProvider: SchedulersProvider
    ) : BaseViewModel<CoursesState, ProgressEvent>(CoursesState(), schedulersProvider)
}
