/*
 * Holds a bonus track row view and exposes its layout binding through a property delegate built
 * from that view.
 */
package app.course.bonus

import android.view.View
import app.binding.ViewBindingProperty
import app.ui.adapter.BaseViewHolder
import app.ui.binding.ItemBonusContentBinding

class BonusTrackViewHolder(
    view: View
) : BaseViewHolder(view) {
    val binding: ItemBonusContentBinding by ViewBindingProperty(view)
}
