/*
 * Intro video card that forwards taps on the card to listener and taps on its image view to
 * closeListener.
 */
package courses.ui.items

import android.view.View
import app.ui.adapter.AdapterItem
import app.ui.adapter.BaseViewHolder
import com.solvotro.breakthrough.R

class IntroVideoItem(
    val listener: () -> Unit,
    val closeListener: () -> Unit
) : AdapterItem<BaseViewHolder>() {

    override fun getViewType(): Int
        = layoutRes

    /**
     * Both checks pass for any other IntroVideoItem; the lambdas are never compared.
     */
    override fun isSameAs(newItem: AdapterItem<*>): Boolean {
        return isChangedFrom(newItem)
    }

    override fun isChangedFrom(newItem: AdapterItem<*>): Boolean {
        return newItem is IntroVideoItem
    }

    override fun createViewHolder(view: View): BaseViewHolder {
        return IntroVideoViewHolder(view)
    }

    override fun bindViewHolder(holder: BaseViewHolder) {
        val viewHolder = holder as IntroVideoViewHolder
        val binding = viewHolder.binding

        // Listeners are set on every bind so a recycled view calls this item's lambdas.
        binding.introVideoRoot.setOnClickListener { listener() }

        binding.imageView.setOnClickListener { closeListener() }
    }

    companion object {
        private val layoutRes = R.layout.view_intro_video
    }
}
