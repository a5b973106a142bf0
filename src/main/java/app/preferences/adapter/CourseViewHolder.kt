/*
 * Wraps the item view and exposes its ItemUserPreferencesBinding through a delegated
 * ViewBindingProperty.
 */
package app.preferences.adapter

import android.view.View
import app.binding.ViewBindingProperty
import app.ui.adapter.BaseViewHolder
import app.ui.binding.ItemUserPreferencesBinding

class CourseViewHolder(view: View) : BaseViewHolder(view) {
  val binding by ViewBindingProperty<ItemUserPreferencesBinding>(view)
}
