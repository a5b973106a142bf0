/*
 * Drives a RecyclerView from a mutable list of AdapterItem objects. Each item's view type is
 * inflated as a layout, and an item of that type builds the holder. The item at each position
 * binds it. setItems swaps the list either wholesale or through a computed diff, and both paths
 * renumber positions before notifying RecyclerView.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil

/**
 * Limitations:
 * 1. For each ViewHolder class a separate AdapterItem subclass must be implemented.
 * 2. The viewType is also used as the layout ID that is inflated for the ViewHolder.
 *
 * @param items The list of items which should be used by this adapter.
 */

open class ItemAdapter(
  val items: MutableList<AdapterItem<*>> = mutableListOf(),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Iterable<AdapterItem<*>> {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val item = items[position]
    @Suppress("UNCHECKED_CAST")
    (item as AdapterItem<BaseViewHolder>).bindViewHolder(holder as BaseViewHolder)
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Any item of the same type can build the holder, so the first match is used; if the list
    // holds none of that type, an exception is thrown.
    val item = items.firstOrNull { it.getViewType() == viewType }

    if (item != null) {
      val context = viewGroup.context
      val layoutInflater = LayoutInflater.from(context)
      val view = layoutInflater.inflate(item.getViewType(), viewGroup, false)
      return item.createViewHolder(view)
    } else {
      throw Exception("Invalid view type: $viewType")
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun getItemViewType(position: Int): Int {
    return items[position].getViewType()
  }

  fun setItems(items: List<AdapterItem<*>>, useDiffUtil: Boolean = true) {
    if (!useDiffUtil) {
      this.items.clear()
      this.items.addAll(items)
      updatePositionsFrom(0)
      notifyDataSetChanged()
    } else {
      // Snapshot the current list, because applyDiffResult clears and refills it.
      val oldState = this.items.toList()

      val result = AdapterDiffCalculator(
        oldState,
        items,
      ).calculate()
      applyDiffResult(items, result)
    }
  }

  fun applyDiffResult(
    items: List<AdapterItem<*>>,
    diffResult: DiffUtil.DiffResult,
  ) {
    // The list and positions are replaced before dispatching, because the notify calls it sends
    // make RecyclerView read the new list.
    this.items.clear()
    this.items.addAll(items)
    updatePositionsFrom(0)
    diffResult.dispatchUpdatesTo(this)
  }

  /**
   * Example: with five items and fromPosition 2, the items at indexes 2, 3 and 4 get those
   * indexes.
   */
  fun updatePositionsFrom(fromPosition: Int) {
    for (position in fromPosition until items.size) {
      items[position].position = position
    }
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
    payloads: MutableList<Any>,
  ) {
    val item = items[position]

    // Both branches bind the whole holder; payloads are not used for partial updates.
    if (payloads.isEmpty()) {
      @Suppress("UNCHECKED_CAST")
      (item as AdapterItem<BaseViewHolder>).bindViewHolder(holder as BaseViewHolder)
    } else {
      @Suppress("UNCHECKED_CAST")
      (item as AdapterItem<BaseViewHolder>).bindViewHolder(holder as BaseViewHolder)
    }
  }

  override fun iterator(): Iterator<AdapterItem<*>> {
    return items.iterator()
  }
}
