/*
 * Adapter row for one preference entry, using the same layout as CourseItem: bind attaches the
 * click listener to the title view only, sets the title, and applies extra padding for two
 * specific ids.
 */
package app.preferences.adapter

import android.view.View
import app.ui.adapter.AdapterItem
import app.ui.adapter.BaseViewHolder
import com.solvotro.breakthrough.R

class PreferenceItem(
  val preferenceId: Int,
  val title: String,
  val listener: (Int) -> Unit
) : AdapterItem<BaseViewHolder>() {
  private val layoutId = R.layout.item_user_preferences

  override fun getViewType(): Int {
    return layoutId
  }

  /**
   * Both checks pass for any PreferenceItem with the same preferenceId; the title is not compared.
   */
  override fun isSameAs(newItem: AdapterItem<*>): Boolean = isChangedFrom(newItem)

  override fun isChangedFrom(newItem: AdapterItem<*>): Boolean {
    return newItem is PreferenceItem && newItem.preferenceId == preferenceId
  }

  override fun createViewHolder(view: View): BaseViewHolder {
    return PreferenceViewHolder(view)
  }

  override fun bindViewHolder(viewHolder: BaseViewHolder) {
    val binding = (viewHolder as PreferenceViewHolder).binding
    binding.titleView.setOnClickListener(PreferenceClickListener(this))
    binding.setTitle(title)
    // entries 7 and 8 are offset by the collapsed toolbar height
    val paddingDp =
      if (preferenceId == 7 ||
        preferenceId == 8
      ) {
        // getDimension yields a float already scaled for the display; toInt truncates it, so 56.7
        // becomes 56.
        binding.root.context.resources.getDimension(R.dimen.collapsed_toolbar_height).toInt()
      } else 0
    binding.setPaddingDp(paddingDp)
  }
}
