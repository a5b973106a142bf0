/*
 * Turns a list of preference ids into PreferenceItem rows, each labeled from a string array and
 * sharing one click callback, and diffs them against the previous rows.
 */
package app.preferences.mapper

import android.content.Context
import app.course.adapter.Reducer
import app.preferences.adapter.PreferenceItem
import app.ui.adapter.AdapterDiffCalculator
import app.ui.state.ItemListState
import com.solvotro.breakthrough.R

class AppInfoMapper(private val context: Context,
                    private val listener: (Int) -> Unit)
  : Reducer<ItemListState, AppInfoUiState> {
  private val labels = context.resources.getStringArray(R.array.preferences_list)

  override fun reduce(state: ItemListState, previous: AppInfoUiState?): AppInfoUiState {
    val previousItems = previous?.adapterItems ?: emptyList()
    val adapterItems = state.items.map {
      // Ids are 1-based: id 1 takes labels[0], and an id of 0 or above the array size throws.
      val label = labels[it - 1]
      PreferenceItem(it, label, listener)
    }
    val diff = AdapterDiffCalculator(previousItems, adapterItems).calculate()
    return AppInfoUiState(adapterItems, diff)
  }
}
