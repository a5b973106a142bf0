/*
 * Preference rows together with the DiffUtil result from the previous rows.
 */
package app.preferences.mapper

import androidx.recyclerview.widget.DiffUtil
import app.ui.adapter.AdapterItem

data class AppInfoUiState(
  val adapterItems: List<AdapterItem<*>>,
  val diff: DiffUtil.DiffResult
)
