/*
 * Binds one track row. Each bind creates a TrackItemViewModel, copies theme color, download
 * status, downloaded bytes and completed percent into it, and notifies the matching binding
 * properties. The row background is the view model's LayerDrawable, whose fill layer is tinted and
 * whose level shows completion. Plain clicks go to clickListener, long clicks go through
 * TrackLongClickListener to longClickActionListener, and the secondary click goes through
 * TrackDownloadClickListener to completedTrackListener.
 */
package courses.ui.items

import app.ui.adapter.AdapterItem
import app.ui.adapter.BaseViewHolder

import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.View

import app.course.player.state.DownloadStatus

import com.solvotro.breakthrough.BR
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.courses.dtos.TrackDto


import kotlin.math.roundToInt

class TrackItem constructor(
    val track: TrackDto,
    private val themeColor: Int,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val clickListener: (TrackDto) -> Unit,
    val longClickActionListener: (TrackDto) -> Unit,
    private val progress: Int,
    private val downloadStatus: DownloadStatus,
    private val completedPercent: Int,
    val completedTrackListener: (String) -> Unit
) : AdapterItem<BaseViewHolder>(),
    View.OnClickListener {

    override fun getViewType(): Int = R.layout.item_track_item

    /**
     * Rows match by track id, and count as unchanged only if the whole track and every displayed
     * field are equal.
     */
    override fun isSameAs(item: AdapterItem<*>): Boolean {
        if (isChangedFrom(item)) {
            val trackItem = item as TrackItem
            return (trackItem.track == track
                && trackItem.themeColor == themeColor
                && trackItem.enabled == enabled
                && trackItem.checked == checked
                && trackItem.progress == progress
                && trackItem.downloadStatus == downloadStatus
                && trackItem.completedPercent == completedPercent)
        }
        return false
    }

    override fun isChangedFrom(item: AdapterItem<*>): Boolean {
        return item is TrackItem && item.track.id == track.id
    }

    override fun createViewHolder(view: View): BaseViewHolder {
        return TrackViewHolder(view)
    }

    override fun bindViewHolder(holder: BaseViewHolder) {
        val trackViewHolder = holder as TrackViewHolder

        val context = trackViewHolder.binding.root.context
        val itemViewModel = TrackItemViewModel(context)
        itemViewModel.track = track
        itemViewModel.notifyPropertyChanged(BR.data)
        itemViewModel.notifyPropertyChanged(BR.trackState)
        itemViewModel.notifyPropertyChanged(BR.trackInfo)
        itemViewModel.themeColor = themeColor
        itemViewModel.notifyPropertyChanged(BR.position)
        itemViewModel.downloadStatus = downloadStatus
        itemViewModel.notifyPropertyChanged(BR.downloadStatus)
        // The progress constructor value is stored as downloadedBytes, while completedPercent
        // becomes the view model's progress.
        itemViewModel.downloadedBytes = progress
        itemViewModel.notifyPropertyChanged(BR.downloadedBytes)
        itemViewModel.progress = completedPercent
        itemViewModel.notifyPropertyChanged(BR.completedPercent)

        val binding = trackViewHolder.binding
        binding.track = itemViewModel
        binding.onClickListener = this
        binding.secondaryClickListener = TrackDownloadClickListener(binding, this, itemViewModel)

        // The background must be a LayerDrawable holding a layer with id fill, or the cast or the
        // colour filter call fails.
        val layers = itemViewModel.background as LayerDrawable
        // Playable tracks take themeColor as the fill colour, others white, multiplied onto the fill
        // layer.
        val color = if (itemViewModel.isPlayable(itemViewModel.track, itemViewModel.progress)) {
            itemViewModel.themeColor
        } else {
            itemViewModel.context.getColor(R.color.white)
        }
        // color can be null only through the view model's themeColor, and a null value leaves the
        // fill layer untinted.
        color?.let {
            val drawable = layers.findDrawableByLayerId(R.id.fill)
            drawable.setColorFilter(it, PorterDuff.Mode.MULTIPLY)
        }
        val itemView = binding.root
        // progressPercent is scaled by 100 onto the 0 to 10000 level range, so 42.5 gives 4250.
        layers.setLevel((itemViewModel.progressPercent * 100).roundToInt())
        itemView.background = layers
        itemView.setOnLongClickListener(TrackLongClickListener(this, itemViewModel))
    }

    override
    fun onClick(view: View) {
        clickListener.invoke(track)
    }
}
