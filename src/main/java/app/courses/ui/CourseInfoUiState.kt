/*
 * Bundles the course view state, its rows and the diff from the previous rows.
 */
package app.courses.ui

import androidx.recyclerview.widget.DiffUtil
import app.course.player.state.CourseViewState
import app.ui.adapter.AdapterItem

data class CourseInfoUiState(
    val state: CourseViewState,
    val adapterItems: List<AdapterItem<*>>,
    val diff: DiffUtil.DiffResult
)
