/*
 * Forwards a tap on a bonus track card to the item's callback with the track, the item's position
 * and the image and card views.
 */
package app.course.bonus

import android.content.Context
import android.view.View
import app.ui.binding.ItemBonusContentBinding
import com.solvotro.breakthrough.core.courses.dtos.BonusTrackDto

class BonusTrackClickListener(
    private val bonusTrack: BonusTrackDto,
    private val binding: ItemBonusContentBinding,
    context: Context,
    private val item: BonusTrackItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        item.listener(bonusTrack, item.position, binding.backgroundImage, binding.itemBonusContentCard)
    }
}
