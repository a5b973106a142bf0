/*
 * Holder for the collapse-text layout, exposing its binding through ViewBindingProperty for
 * CollapseTextItem.
 */
package courses.ui.items

import android.view.View
import app.binding.ViewBindingProperty
import app.ui.adapter.BaseViewHolder
import app.ui.binding.ItemCollapseTextBinding

class CollapseTextViewHolder(view: View) : BaseViewHolder(view) {
    val binding by ViewBindingProperty<ItemCollapseTextBinding>(view)

}
