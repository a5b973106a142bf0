/*
 * Holds a bonus content card view and exposes its layout binding through a property delegate built
 * from that view.
 */
package app.course.bonus

import android.view.View
import app.binding.ViewBindingProperty
import app.ui.adapter.BaseViewHolder
import app.ui.binding.ViewBonusContentCardBinding

class BonusContentViewHolder(
    view: View
) : BaseViewHolder(view) {
    val binding: ViewBonusContentCardBinding by ViewBindingProperty(view)
}
