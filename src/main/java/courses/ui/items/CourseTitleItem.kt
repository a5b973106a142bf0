/*
 * Shows a single title whose string resource is resolved at bind time.
 */
package courses.ui.items

import android.view.View
import app.ui.adapter.AdapterItem
import app.ui.adapter.BaseViewHolder
import com.solvotro.breakthrough.R

class CourseTitleItem(
    val titleRes: Int
) : AdapterItem<BaseViewHolder>() {

    override fun getViewType(): Int
        = layoutRes

    /**
     * The same and changed checks are identical: both require another CourseTitleItem with the
     * same titleRes.
     */
    override fun isSameAs(newItem: AdapterItem<*>): Boolean {
        return isChangedFrom(newItem)
    }

    override fun isChangedFrom(newItem: AdapterItem<*>): Boolean {
        return newItem is CourseTitleItem
                && titleRes == newItem.titleRes
    }

    override fun createViewHolder(view: View): BaseViewHolder {
        return CourseTitleViewHolder(view)
    }

    override fun bindViewHolder(holder: BaseViewHolder) {
        val viewHolder = holder as CourseTitleViewHolder
        val binding = viewHolder.binding
        // Resolving through the view's context uses that context's current resources and
        // configuration.
        binding.courseTitle.text = binding.root.context
            .getString(titleRes)
    }

    companion object {
        private val layoutRes = R.layout.course_title_item
    }

}
