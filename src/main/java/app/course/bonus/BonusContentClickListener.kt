/*
 * Routes a click on a bonus content card to its item's callback.
 */
package app.course.bonus

import android.view.View

class BonusContentClickListener(
    private val item: BonusContentItem
): View.OnClickListener {
    override fun onClick(view: View) {
        item.listener()
    }
}
