/*
 * Keeps the CoursesUiState it came from, the course rows built from it, and their diff.
 */
package app.preferences.mapper

import androidx.recyclerview.widget.DiffUtil
import app.ui.adapter.AdapterItem
import app.ui.state.CoursesUiState

data class ResetInfoUiState(
  val state: CoursesUiState,
  val adapterItems: List<AdapterItem<*>>,
  val diff: DiffUtil.DiffResult
)
