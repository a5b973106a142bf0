/*
 * Bundles the courses view state, its rows and the diff from the previous rows.
 */
package app.courses.ui

import androidx.recyclerview.widget.DiffUtil
import app.course.player.state.ViewState
import app.ui.adapter.AdapterItem

data class CoursesScreenUiState(
    val state: ViewState,
    val adapterItems: List<AdapterItem<*>>,
    val diff: DiffUtil.DiffResult
)
