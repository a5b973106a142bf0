/*
 * Wraps a session row view, exposing its ItemSessionItemBinding through ViewBindingProperty for
 * SessionItem.
 */
package courses.ui.items

import app.binding.ViewBindingProperty
import app.ui.adapter.BaseViewHolder

import android.view.View

import app.ui.binding.ItemSessionItemBinding

class SessionViewHolder internal constructor(view: View) : BaseViewHolder(view) {
    val binding by ViewBindingProperty<ItemSessionItemBinding>(view)
}
