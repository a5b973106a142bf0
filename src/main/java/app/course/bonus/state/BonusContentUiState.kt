/*
 * Bundles the source bonus state with its adapter rows and their diff.
 */
package app.course.bonus.state

import androidx.recyclerview.widget.DiffUtil
import app.course.player.state.BonusViewState
import app.ui.adapter.AdapterItem

data class BonusContentUiState(
    val state: BonusViewState,
    val adapterItems: List<AdapterItem<*>>,
    val diff: DiffUtil.DiffResult
)
