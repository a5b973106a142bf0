/*
 * One list row: it creates and binds its own holder, reports its view type, and ItemAdapter keeps
 * position equal to its index.
 */
package app.ui.adapter

import android.view.View

abstract class AdapterItem<T : BaseViewHolder> {

    var position = 0

    abstract fun bindViewHolder(holder: T)

    abstract fun getViewType(): Int

    abstract fun createViewHolder(view: View): T

    open fun isChangedFrom(newItem: AdapterItem<*>) = false

    open fun isSameAs(newItem: AdapterItem<*>) = isChangedFrom(newItem)
}
