/*
 * Maps the course (id, title) pairs in CoursesState to CourseItem rows that share one click
 * callback, and diffs them against the previous state's rows.
 */
package app.preferences.mapper

import android.content.Context
import app.course.adapter.Reducer
import app.preferences.adapter.CourseItem
import app.ui.adapter.AdapterDiffCalculator
import app.ui.state.CoursesState

class ClearDownloadProgressMapper(context: Context,
                                  private val listener: (Pair<String, String>) -> Unit)
  : Reducer<CoursesState, ClearDownloadProgressUiState> {

  override fun reduce(state: CoursesState, previous: ClearDownloadProgressUiState?): ClearDownloadProgressUiState {
    // With no previous state, the diff is computed against an empty list.
    val previousItems = previous?.adapterItems ?: emptyList()
    // Each pair supplies the course id first, then the title.
    val adapterItems = state.courses.map {
      CourseItem(it.first, it.second, listener)
    }
    val diff = AdapterDiffCalculator(previousItems, adapterItems).calculate()
    // The source state is kept alongside the rows.
    return ClearDownloadProgressUiState(state, adapterItems, diff)
  }
}
