/*
 * Turns one bonus content DTO into a clickable card row, creating its holder and filling the
 * binding's text and image.
 */
package app.course.bonus

import android.view.View
import app.ui.adapter.AdapterItem
import app.ui.adapter.BaseViewHolder
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.courses.dtos.BonusContentDto

class BonusContentItem(
    private val bonusContent: BonusContentDto,
    val listener: () -> Unit
) :
    AdapterItem<BaseViewHolder>() {

    private val layoutRes = R.layout.view_bonus_content_card

    override fun getViewType(): Int = layoutRes

    /**
     * Rows match when their DTOs are equal.
     */
    override fun isSameAs(newItem: AdapterItem<*>): Boolean =
        newItem is BonusContentItem && bonusContent == newItem.bonusContent

    /**
     * Returns true for any BonusContentItem, without comparing content.
     */
    override fun isChangedFrom(newItem: AdapterItem<*>): Boolean =
        newItem is BonusContentItem

    override fun createViewHolder(view: View): BaseViewHolder =
        BonusContentViewHolder(view)

    override fun bindViewHolder(holder: BaseViewHolder) {
        val binding = (holder as BonusContentViewHolder).binding
        // Set on every bind, replacing any earlier listener, so a recycled card calls this item's
        // callback.
        binding.container.setOnClickListener(BonusContentClickListener(this))

        binding.subtitle = bonusContent.name
        binding.title = bonusContent.shortDescription
        binding.image = bonusContent.image
    }
}
