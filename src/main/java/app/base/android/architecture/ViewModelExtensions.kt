package app.base.android.architecture

import app.course.adapter.ViewEffect
import com.solvotro.breakthrough.core.mvp.BaseViewModel

/** Posts a DisplayError effect carrying this error id. */
fun BaseViewModel<*, *>.postError(id: String) = postAction(ViewEffect.DisplayError(id))
