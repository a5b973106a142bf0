/*
 * Forwards a card tap to the item's listener with the course, its position and the two views whose
 * transition names bind sets.
 */
package courses.ui.items

import android.view.View
import app.ui.binding.ItemCourseBinding

class CourseItemClickListener(
    val binding: ItemCourseBinding,
    val courseItem: CourseItem,
    holder: CourseItemViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        courseItem.listener(
            courseItem.course, courseItem.position,
            binding.backgroundImage,
            binding.itemCourseCard
        )
    }
}
