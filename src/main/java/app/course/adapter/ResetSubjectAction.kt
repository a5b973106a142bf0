/*
 * Gives the view model a fresh UnicastSubject for actions, because a UnicastSubject accepts only
 * one observer in its lifetime.
 */
package app.course.adapter

import com.solvotro.breakthrough.core.mvp.BaseViewModel
import io.reactivex.functions.Action
import io.reactivex.subjects.UnicastSubject

internal class ResetSubjectAction<out VE>(private val viewModel: BaseViewModel<*, VE>) : Action {

    override fun run() {
        viewModel.actionSubject = UnicastSubject.create()
    }
}
