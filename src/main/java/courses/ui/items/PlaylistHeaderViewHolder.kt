/*
 * Wraps a playlist header row view, exposing its ItemPlaylistHeaderBinding through
 * ViewBindingProperty for PlaylistHeaderItem.
 */
package courses.ui.items

import app.binding.ViewBindingProperty
import app.ui.adapter.BaseViewHolder

import android.view.View

import app.ui.binding.ItemPlaylistHeaderBinding

class PlaylistHeaderViewHolder internal constructor(view: View) : BaseViewHolder(view) {
    val binding by ViewBindingProperty<ItemPlaylistHeaderBinding>(view)
}
