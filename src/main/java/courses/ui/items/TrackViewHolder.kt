/*
 * Wraps a track row view, exposing its ItemTrackItemBinding through ViewBindingProperty for
 * TrackItem.
 */
package courses.ui.items

import app.binding.ViewBindingProperty
import app.ui.adapter.BaseViewHolder

import android.view.View

import app.ui.binding.ItemTrackItemBinding

class TrackViewHolder internal constructor(view: View) : BaseViewHolder(view) {
    val binding by ViewBindingProperty<ItemTrackItemBinding>(view)
}
