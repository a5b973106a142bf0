/*
 * Wraps a welcome message row view, exposing its WelcomeMessageItemBinding through
 * ViewBindingProperty for WelcomeMessageItem.
 */
package courses.ui.items

import app.binding.ViewBindingProperty
import app.ui.adapter.BaseViewHolder

import android.view.View

import app.ui.binding.WelcomeMessageItemBinding

class WelcomeMessageViewHolder internal constructor(view: View) : BaseViewHolder(view) {
    val binding by ViewBindingProperty<WelcomeMessageItemBinding>(view)
}
