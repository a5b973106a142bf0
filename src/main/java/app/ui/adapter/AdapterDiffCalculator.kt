/*
 * Feeds two lists of adapter items to DiffUtil, which asks this callback for the sizes and for
 * identity and content checks. calculate() runs the whole diff synchronously on the calling
 * thread.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares two lists of adapter items: isChangedFrom tells whether two items are the same item,
 * isSameAs whether its contents are unchanged.
 */
class AdapterDiffCalculator(
  private val oldItems: List<AdapterItem<*>>,
  private val newItems: List<AdapterItem<*>>,
) : DiffUtil.Callback() {

  override fun getOldListSize(): Int = oldItems.size

  override fun getNewListSize(): Int = newItems.size

  /**
   * DiffUtil only asks for a content check on pairs for which this returns true.
   */
  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
    oldItems[oldItemPosition].isChangedFrom(newItems[newItemPosition])

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
    oldItems[oldItemPosition].isSameAs(newItems[newItemPosition])

  fun calculate(): DiffUtil.DiffResult = DiffUtil.calculateDiff(this)
}
