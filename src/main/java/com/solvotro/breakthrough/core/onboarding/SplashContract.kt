/*
 * Declares an abstract ViewModel on BaseViewModel that starts from a new Marker, with Any as its
 * second type argument.
 */
package com.solvotro.breakthrough.core.onboarding

import com.solvotro.breakthrough.core.mvp.BaseViewModel
import app.di.SchedulersProvider
import app.common.Marker

interface SplashContract {
    abstract class ViewModel constructor(
        schedulersProvider: SchedulersProvider
    ) : BaseViewModel<Marker, Any>(Marker(), schedulersProvider)
}
