/*
 * Holder for the collection header layout, exposing its binding through ViewBindingProperty for
 * CollectionHeaderItem.
 */
package courses.ui.items

import android.view.View
import app.binding.ViewBindingProperty
import app.ui.adapter.BaseViewHolder
import app.ui.binding.ItemCollectionHeaderBinding

class CollectionHeaderViewHolder(view: View) : BaseViewHolder(view) {

    val binding by ViewBindingProperty<ItemCollectionHeaderBinding>(view)

}
