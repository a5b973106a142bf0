package courses.ui.items

import android.graphics.drawable.LayerDrawable
import android.view.View

import app.ui.binding.ItemTrackItemBinding as ItemTrackItemBinding


import kotlin.math.roundToInt

/**
 * Secondary click on a track row, using the binding and view model from the same bind.
 */
class TrackDownloadClickListener constructor(
    private val binding: ItemTrackItemBinding,
    private val item: TrackItem,
    private val downloader: TrackItemViewModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Near the saved position, progress resets to zero and the row level is redrawn.
        if (item.track.isNearTime(downloader.progress)) {
            downloader.progress = 0
            // Generated data binding property id
            downloader.notifyPropertyChanged(90)
            val styleable = downloader.background as LayerDrawable
            val itemView = binding.root
            styleable.setLevel((downloader.progressPercent * 100).roundToInt())
            itemView.background = styleable
        }
        // Runs on every click, whether or not progress was reset.
        item.completedTrackListener(item.track.id)
    }
}
