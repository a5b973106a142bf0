/*
 * Header row that shows one string through the data-binding variable text.
 */
package courses.ui.items

import android.view.View
import app.ui.adapter.AdapterItem
import app.ui.adapter.BaseViewHolder
import com.solvotro.breakthrough.R

class CollectionHeaderItem(
    val data: String
) : AdapterItem<BaseViewHolder>() {

    override fun getViewType(): Int
        = layoutRes

    /**
     * isChangedFrom accepts any header; isSameAs also requires equal data strings.
     */
    override fun isSameAs(newItem: AdapterItem<*>): Boolean {
        return isChangedFrom(newItem)
                && (newItem as CollectionHeaderItem).data == data
    }

    override fun isChangedFrom(newItem: AdapterItem<*>): Boolean {
        return newItem is CollectionHeaderItem
    }

    override fun createViewHolder(view: View): BaseViewHolder {
        return CollectionHeaderViewHolder(view)
    }

    override fun bindViewHolder(holder: BaseViewHolder) {
        val viewHolder = holder as CollectionHeaderViewHolder
        val binding = viewHolder.binding
        // Assigns the binding's text variable; the layout decides how it is shown.
        binding.text = data
    }

    companion object {
        private val layoutRes = R.layout.item_collection_header
    }
}
