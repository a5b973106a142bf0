/*
 * Adapter row for one course: it reports its layout resource as its view type, builds a
 * CourseViewHolder for that layout, and on bind attaches a click listener to the whole row and
 * sets the title.
 */
package app.preferences.adapter

import android.view.View
import app.ui.adapter.AdapterItem
import app.ui.adapter.BaseViewHolder
import com.solvotro.breakthrough.R

class CourseItem(
  val courseId: String,
  val courseTitle: String,
  val listener: (Pair<String, String>) -> Unit
) : AdapterItem<BaseViewHolder>() {
  private val layoutId = R.layout.item_user_preferences

  override fun getViewType(): Int {
    return layoutId
  }

  /**
   * Both checks pass for any CourseItem with an equal courseId, whatever its title.
   */
  override fun isSameAs(newItem: AdapterItem<*>): Boolean = isChangedFrom(newItem)

  override fun isChangedFrom(newItem: AdapterItem<*>): Boolean {
    return newItem is CourseItem && newItem.courseId == courseId
  }

  override fun createViewHolder(view: View): BaseViewHolder {
    return CourseViewHolder(view)
  }

  override fun bindViewHolder(viewHolder: BaseViewHolder) {
    // The cast relies on the holder having come from createViewHolder for this view type.
    val binding = (viewHolder as CourseViewHolder).binding
    binding.root.setOnClickListener(CourseClickListener(this))
    binding.setTitle(courseTitle)
  }
}
