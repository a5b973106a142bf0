/*
 * Holds one CourseCardState per view, attached to the binding once at creation; CourseItem mutates
 * it on each bind.
 */
package courses.ui.items

import android.view.View
import app.binding.ViewBindingProperty
import app.ui.adapter.BaseViewHolder
import app.ui.binding.ItemCourseBinding

class CourseItemViewHolder(view: View) : BaseViewHolder(view) {

    val binding by ViewBindingProperty<ItemCourseBinding>(view)
    val state = CourseCardState()

    init {
        binding.setCourse(state)
    }
}
