/*
 * Holder for the course title layout, exposing its binding through ViewBindingProperty for
 * CourseTitleItem.
 */
package courses.ui.items

import android.view.View
import app.binding.ViewBindingProperty
import app.ui.adapter.BaseViewHolder
import app.ui.binding.CourseTitleItemBinding

class CourseTitleViewHolder(view: View) : BaseViewHolder(view) {
    val binding by ViewBindingProperty<CourseTitleItemBinding>(view)
}
