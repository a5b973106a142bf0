/*
 * Turns one bonus track DTO into a clickable row. Binding sets the text, a media-type icon and
 * position-based transition names on the image and card, and a tap hands those same views to the
 * listener.
 */
package app.course.bonus

import android.view.View
import app.ui.adapter.AdapterItem
import app.ui.adapter.BaseViewHolder
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.api.entities.MediaType
import com.solvotro.breakthrough.core.courses.dtos.BonusTrackDto

class BonusTrackItem(
    val bonusTrackDto: BonusTrackDto,
    val listener: (bonus: BonusTrackDto, position: Int, imageView: View, viewGroup: View) -> Unit
) :
    AdapterItem<BaseViewHolder>() {

    private val layoutRes = R.layout.item_bonus_content

    override fun getViewType(): Int = layoutRes

    override fun isSameAs(newItem: AdapterItem<*>): Boolean =
        newItem is BonusTrackItem && bonusTrackDto == newItem.bonusTrackDto

    override fun isChangedFrom(newItem: AdapterItem<*>): Boolean =
        newItem is BonusTrackItem

    override fun createViewHolder(view: View): BaseViewHolder =
        BonusTrackViewHolder(view)

    override fun bindViewHolder(holder: BaseViewHolder) {
        val binding = (holder as BonusTrackViewHolder).binding
        val context = binding.root.context
        // Both names are formatted from the item's position, so the image and card of one row
        // share that position in their names.
        binding.backgroundImage.transitionName =
            context.getString(R.string.course_background_transition_name, this.position)
        binding.itemBonusContentCard.transitionName =
            context.getString(R.string.course_container_transition_name, this.position)

        binding.primaryText = bonusTrackDto.name
        binding.secondaryText = bonusTrackDto.shortDescription
        // MediaType.AUDIO picks the audio icon, and every other media type falls back to the video
        // icon.
        binding.imageDrawable = context.getDrawable(
            if (bonusTrackDto.mediaType == MediaType.AUDIO)
                R.drawable.ic_audio
            else
                R.drawable.ic_video
        )

        // A new listener is set on every bind, replacing the old one on a recycled view.
        binding.itemBonusContentCard.setOnClickListener(BonusTrackClickListener(bonusTrackDto, binding, context, this))
    }
}
