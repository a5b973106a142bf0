/*
 * Passes a long-clicked track row's track to longClickActionListener and returns true to consume
 * the event.
 */
package courses.ui.items

import android.view.View


class TrackLongClickListener constructor(
    private val item: TrackItem,
    viewModel: TrackItemViewModel
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        item.longClickActionListener(item.track)
        return true
    }
}
