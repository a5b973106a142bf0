/*
 * Handles the secondary click on a track row. When track.isNearTime accepts the view model's
 * progress, it resets progress to zero and redraws the row background level. It then reports the
 * track id to completedTrackListener in every case.
 */
package courses.ui.items

import android.graphics.drawable.LayerDrawable
import android.view.View

import app.ui.binding.ItemTrackItemBinding


import com.solvotro.breakthrough.BR
import kotlin.math.roundToInt

class TrackDownloadClickListener constructor(
    private val binding: ItemTrackItemBinding,
    private val item: TrackItem,
    private val viewModel: TrackItemViewModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (item.track.isNearTime(viewModel.progress)) {
            viewModel.progress = 0
            viewModel.notifyPropertyChanged(BR.completedPercent)
            val layers = viewModel.background as LayerDrawable
            val itemView = binding.root
            layers.setLevel((viewModel.progressPercent * 100).roundToInt())
            itemView.background = layers
        }
        item.completedTrackListener(item.track.id)
    }
}
