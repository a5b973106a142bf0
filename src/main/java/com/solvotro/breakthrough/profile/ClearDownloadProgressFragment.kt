/*
 * Lists courses with downloaded tracks and lets the user clear them after confirming in a dialog.
 * A lazily built mapper, holding a click handler that wraps this fragment, is the reducer. Each UI
 * state sets the binding's title, the adapter items and the expanded flag. The companion function
 * builds the confirmation dialog and passes the dialog, the fragment and the course pair to the
 * confirm listener. sendEvent forwards progress events to the inherited subject.
 */
package com.solvotro.breakthrough.profile

import app.ui.adapter.ItemAdapter
import app.di.FragmentComponent
import app.course.adapter.Reducer
import app.course.adapter.Reloadable
import app.course.adapter.ViewModelFragment
import app.ui.state.CoursesState
import app.ui.state.ProgressEvent
import app.ui.binding.FragmentClearDownloadProgressBinding
import app.binding.FragmentBindingProperty
import app.profile.actions.ClearDownloadDismissListener
import app.profile.actions.ClearDownloadItemClickHandler
import app.profile.actions.ClearDownloadConfirmListener
import app.preferences.mapper.ClearDownloadProgressMapper
import app.preferences.mapper.ClearDownloadProgressUiState
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.profile.ClearDownloadProgressContract
import kotlin.reflect.KClass
import app.util.AppUtils

class ClearDownloadProgressFragment : ViewModelFragment<CoursesState, ProgressEvent, ClearDownloadProgressContract.ViewModel, ClearDownloadProgressUiState>(), Reloadable {
    override val binding: FragmentClearDownloadProgressBinding by FragmentBindingProperty(R.layout.fragment_clear_download_progress)
    private val adapter = ItemAdapter()
    /**
     * Built on first use because requireContext needs an attached fragment; reducer returns this
     * same instance each time.
     */
    private val transformer by lazy {
        ClearDownloadProgressMapper(requireContext(), ClearDownloadItemClickHandler(this@ClearDownloadProgressFragment))
    }

    /**
     * Points at the same RecyclerView that onViewBound sets up.
     */
    override val inflatedView: View get() = binding.list

    override fun getStatusBarColor(): Int = requireContext().getColor(R.color.statusbar_white)

    override val reducer: Reducer<CoursesState, ClearDownloadProgressUiState> get() = transformer

    override fun isDefaultStatusBar(): Boolean = false

    override val viewModelClass: KClass<ClearDownloadProgressContract.ViewModel>
        get() = ClearDownloadProgressContract.ViewModel::class

    override fun inject(injector: FragmentComponent) {
        injector.injectClearDownloadProgressFragment(this)
    }

    override fun reload() {

    }

    override fun onStateChanged(state: ClearDownloadProgressUiState) {
        with(binding) {
            // An error message takes priority: when errorMessage is set, the title shows it even
            // if courses is empty. With no error and no courses, the title shows the
            // no-downloaded-tracks text. With courses and no error, the title is null.
            setTitle(
                when {
                    state.state.errorMessage != null -> state.state.errorMessage
                    state.state.courses.isEmpty() -> getString(R.string.title_no_more_course_downloaded_tracks)
                    else -> null
                }
            )
            adapter.setItems(state.adapterItems, true)
            setExpanded(state.state.isLoading)
        }
    }

    override fun onViewBound() {
        with(binding) {
            list.let {
                it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                it.adapter = adapter
            }
            setIndex(AppUtils.getStatusBarHeight(requireActivity()))
            setItem(this@ClearDownloadProgressFragment)
        }
    }

    companion object {
        /**
         * Only second is read here, as the format argument of the message; the whole pair goes to
         * the confirm listener.
         */
        fun showClearDownloadDialog(fragment: ClearDownloadProgressFragment, course: Pair<String, String>) {
            // Inside apply, this is the dialog, so the confirm listener gets the dialog, the
            // fragment and the course, while the dismiss listener gets only the dialog.
            MaterialDialog(fragment.requireContext()).apply {
                title(res = R.string.title_clear_download_progress)
                message(text = fragment.getString(R.string.body_clear_download_progress, course.second))
                positiveButton(
                    res = R.string.button_clear_tracks,
                    click = ClearDownloadConfirmListener(this, fragment, course)
                )
                negativeButton(
                    res = R.string.button_no,
                    click = ClearDownloadDismissListener(this)
                )
            }.show()
        }
    }

    fun sendEvent(event: ProgressEvent) {
        // Public entry for raising ProgressEvent values from outside the class; each one goes to
        // the inherited viewEventSubject.
        viewEventSubject.onNext(event)
    }
}
