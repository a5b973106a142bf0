/*
 * Does the same mapping as the download-progress mapper but from CoursesUiState: each (id, title)
 * pair becomes a CourseItem with the shared callback, diffed against the previous rows.
 */
package app.preferences.mapper

import android.content.Context
import app.course.adapter.Reducer
import app.preferences.adapter.CourseItem
import app.ui.adapter.AdapterDiffCalculator
import app.ui.state.CoursesUiState

class ResetInfoMapper(context: Context,
                      private val listener: (Pair<String, String>) -> Unit)
  : Reducer<CoursesUiState, ResetInfoUiState> {

  override fun reduce(state: CoursesUiState, previous: ResetInfoUiState?): ResetInfoUiState {
    // A null previous state makes the diff start from an empty list.
    val previousItems = previous?.adapterItems ?: emptyList()
    // pair.first is the id and pair.second the title.
    val adapterItems = state.courses.map {
      CourseItem(it.first, it.second, listener)
    }
    val diff = AdapterDiffCalculator(previousItems, adapterItems).calculate()
    return ResetInfoUiState(state, adapterItems, diff)
  }
}
