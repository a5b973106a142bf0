package a.k.a.k.courses

import app.binding.ViewBindingProperty
import app.ui.adapter.BaseViewHolder

import android.view.View

import com.solvotro.breakthrough.databinding.ItemTrackItemBinding

/**
 * Holder for a track row, exposing its generated binding.
 */
class TrackViewHolder internal constructor(view: View) : BaseViewHolder(view) {
    val binding by ViewBindingProperty<ItemTrackItemBinding>(view)
}
