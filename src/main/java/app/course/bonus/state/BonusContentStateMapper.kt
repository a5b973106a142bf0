/*
 * Reduces a bonus view state into adapter rows plus a DiffUtil result computed against the
 * previous UI state's rows, giving every new BonusTrackItem the same click listener.
 */
package app.course.bonus.state

import android.view.View
import app.course.adapter.Reducer
import app.course.bonus.BonusTrackItem
import app.course.player.state.BonusViewState
import app.ui.adapter.AdapterDiffCalculator
import com.solvotro.breakthrough.core.courses.dtos.BonusTrackDto

class BonusContentStateMapper(
    private val listener: (bonus: BonusTrackDto, position: Int, imageView: View, viewGroup: View) -> Unit
) : Reducer<BonusViewState, BonusContentUiState> {
    override fun reduce(
        lastState: BonusViewState,
        previous: BonusContentUiState?
    ): BonusContentUiState {
        // With no previous state the old list is empty, so the first result compares the new rows
        // against nothing.
        val oldAdapterItems = previous?.adapterItems ?: emptyList()
        val adapterItems = lastState.bonusTracks.map {
            BonusTrackItem(it, listener)
        }
        val diff = AdapterDiffCalculator(
            oldAdapterItems,
            adapterItems
        ).calculate()

        return BonusContentUiState(
            lastState,
            adapterItems,
            diff,
        )
    }
}
