/*
 * Forwards a row click as an (id, title) pair to the item's callback.
 */
package app.preferences.adapter

import android.view.View

class CourseClickListener(
  private val item: CourseItem
) : View.OnClickListener {

  override fun onClick(view: View) {
    item.listener.invoke(Pair(item.courseId, item.courseTitle))
  }
}
