/*
 * Lists courses that have progress and lets the user reset one after a yes/no dialog. The reducer
 * is a mapper created lazily from the context and a click handler around this fragment. Each UI
 * state updates the binding's subtitle, the adapter items and its loading flag. The companion
 * function shows the confirmation and hands the dialog, the fragment and the course pair to the
 * confirm listener. sendEvent passes progress commands to the inherited subject.
 */
package com.solvotro.breakthrough.profile

import app.ui.adapter.ItemAdapter
import app.di.FragmentComponent
import app.course.adapter.Reducer
import app.course.adapter.Reloadable
import app.course.adapter.ViewModelFragment
import app.ui.state.CoursesUiState
import app.ui.state.ProgressCommand
import app.ui.binding.FragmentResetCourseInfoBinding
import app.binding.FragmentBindingProperty
import app.profile.actions.ResetCourseDismissListener
import app.profile.actions.ResetCourseConfirmListener
import app.profile.actions.ResetCourseItemClickHandler
import app.preferences.mapper.ResetInfoMapper
import app.preferences.mapper.ResetInfoUiState
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.profile.ResetCourseInfoContract
import kotlin.reflect.KClass
import app.util.AppUtils

class ResetCourseInfoFragment : ViewModelFragment<CoursesUiState, ProgressCommand, ResetCourseInfoContract.ViewModel, ResetInfoUiState>(), Reloadable {
    override val binding: FragmentResetCourseInfoBinding by FragmentBindingProperty(R.layout.fragment_reset_course_info)
    private val adapter = ItemAdapter()
    /**
     * Lazy so requireContext is called only once the fragment is attached; every read of reducer
     * returns the same mapper.
     */
    private val transformer by lazy {
        ResetInfoMapper(requireContext(), ResetCourseItemClickHandler(this@ResetCourseInfoFragment))
    }

    /**
     * Refers to the same RecyclerView configured in onViewBound.
     */
    override val inflatedView: View get() = binding.recyclerView

    override fun getStatusBarColor(): Int = requireContext().getColor(R.color.statusbar_white)

    override val reducer: Reducer<CoursesUiState, ResetInfoUiState> get() = transformer

    override fun isDefaultStatusBar(): Boolean = false

    override val viewModelClass: KClass<ResetCourseInfoContract.ViewModel>
        get() = ResetCourseInfoContract.ViewModel::class

    override fun inject(injector: FragmentComponent) {
        injector.injectResetCourseInfoFragment(this)
    }

    override fun reload() {

    }

    override fun onStateChanged(state: ResetInfoUiState) {
        with(binding) {
            // errorMessage wins over the empty check: an error with no courses shows the error, no
            // error with no courses shows the no-progress text, and a non-empty list with no error
            // sets the subtitle to null.
            setSubtitle(
                when {
                    state.state.errorMessage != null -> state.state.errorMessage
                    state.state.courses.isEmpty() -> getString(R.string.title_no_more_course_progress)
                    else -> null
                }
            )
            adapter.setItems(state.adapterItems, true)
            setLoading(state.state.isLoading)
        }
    }

    override fun onViewBound() {
        with(binding) {
            recyclerView.let {
                it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                it.adapter = adapter
            }
            // setProgress receives the status-bar height measured from the hosting activity, not a
            // progress value computed here.
            setProgress(AppUtils.getStatusBarHeight(requireActivity()))
            setCourse(this@ResetCourseInfoFragment)
        }
    }

    companion object {
        /**
         * The message reads only course.second as its format argument; the whole pair is passed on
         * to the confirm listener.
         */
        fun showResetCourseDialog(fragment: ResetCourseInfoFragment, course: Pair<String, String>) {
            // Within apply, this is the MaterialDialog; the confirm listener gets it together with
            // the fragment and the course, and the dismiss listener gets only the dialog.
            MaterialDialog(fragment.requireContext()).apply {
                title(res = R.string.title_reset_course_progress)
                message(text = fragment.getString(R.string.body_reset_course_progress, course.second))
                positiveButton(
                    res = R.string.button_yes,
                    click = ResetCourseConfirmListener(this, fragment, course)
                )
                negativeButton(
                    res = R.string.button_no,
                    click = ResetCourseDismissListener(this)
                )
            }.show()
        }
    }

    fun sendEvent(event: ProgressCommand) {
        // Public so holders of this fragment can emit ProgressCommand values into the inherited
        // viewEventSubject.
        viewEventSubject.onNext(event)
    }
}
