/*
 * Pairs the source CoursesState with its course rows and the DiffUtil result for applying them.
 */
package app.preferences.mapper

import androidx.recyclerview.widget.DiffUtil
import app.ui.adapter.AdapterItem
import app.ui.state.CoursesState

data class ClearDownloadProgressUiState(
  val state: CoursesState,
  val adapterItems: List<AdapterItem<*>>,
  val diff: DiffUtil.DiffResult
)
