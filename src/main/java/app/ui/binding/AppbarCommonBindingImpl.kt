/*
 * Concrete binding for the app bar that, besides the icon and title, turns counter into the
 * content container's top margin. Setters store a value, set its dirty bit under the lock, notify
 * observers and request a rebind. executeBindings takes and clears the bits and refreshes only
 * what changed: the nav icon's drawable for showBack, the title text for title and the top margin
 * for counter. The click listener is attached only after invalidateAll, and it wraps this object's
 * onItemClick, which calls fire() on the current item.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.course.adapter.Reloadable
import app.di.util.InsetsApplier
import app.ui.click.PositionClickListener
import com.solvotro.breakthrough.R
import androidx.databinding.adapters.TextViewBindingAdapter

class AppbarCommonBindingImpl private constructor(
    _bindingComponent: DataBindingComponent,
    _root: View,
    bindings: Array<Any?>
) : AppbarCommonBinding(
    _bindingComponent, _root, 0,
    bindings[1] as ImageView,
    bindings[2] as TextView,
    bindings[0] as Toolbar,
    bindings[3] as LinearLayout
), PositionClickListener.OnItemClickCallback {

    /**
     * Bits: 0x1 item, 0x2 showBack, 0x4 title, 0x8 counter, 0x10 full rebind (set by
     * invalidateAll).
     */
    var dirtyFlags = -1L
    /**
     * Created once in init and reused, so reattaching it on a later full rebind installs the same
     * listener.
     */
    val mCallback1: View.OnClickListener

    override fun setItem(item: Reloadable) {
        // item is read only when the button is clicked, not in executeBindings, so a new item
        // applies from the next click.
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        this.notifyPropertyChanged(37)
        super.requestRebind()
    }

    override fun setShowBack(showBack: Boolean) {
        this.showBack = showBack
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        this.notifyPropertyChanged(43)
        super.requestRebind()
    }

    /**
     * Bit 0x8 routes the new value to the margin branch; for example, setCounter(24) alone leaves
     * flags 0x8, so only the top margin is rewritten.
     */
    override fun setCounter(counter: Int) {
        this.counter = counter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        this.notifyPropertyChanged(52)
        super.requestRebind()
    }

    override fun setTitle(title: String?) {
        this.title = title
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        this.notifyPropertyChanged(86)
        super.requestRebind()
    }

    /**
     * mapBindings returns a four-slot array: the tagged toolbar, icon and title at 0 to 2, and the
     * untagged content container at 3 through sViewsWithIds.
     */
    constructor(_bindingComponent: DataBindingComponent, root: View) : this(
        _bindingComponent,
        root,
        ViewDataBinding.mapBindings(_bindingComponent, root, 4, null, sViewsWithIds)
    )

    init {
        // Throws at construction if no DataBindingComponent was supplied; executeBindings needs it
        // for its appBindingAdapters check.
        this.ensureBindingComponentIsNotNull(InsetsApplier::class.java)
        this.navIcon.setTag(null)
        this.titleView.setTag(null)
        this.toolbarContent.setTag(null)
        setRootTag(_root)
        // listeners
        mCallback1 = PositionClickListener(this, 1)
        // Must follow the mCallback1 assignment, since a pass after invalidateAll attaches
        // mCallback1 to the icon.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning instead of or-ing drops pending bits, but every branch test includes 0x10,
            // so nothing is skipped.
            dirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun onItemClick(position: Int, view: View) {
        val item = item
        // With no item set, the click does nothing.
        item?.fire()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        val showBack: Boolean
        val title: String?
        val counter: Int
        var navIconBackButtonAndroidDrawableIcBackBackButtonAndroidDrawableIcCross: Drawable? =
            null
        // Copying and clearing under the lock means a setter that runs mid-pass sets a fresh bit
        // and gets its own pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        showBack = this.showBack
        title = this.title
        counter = this.counter
        // 0x12 means showBack changed or a full rebind is running.
        if (dirtyFlags and 0x12L != 0L) {
            if (dirtyFlags and 0x12L != 0L) {
                if (showBack) {
                    dirtyFlags = dirtyFlags or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
            }
            // showBack true gives ic_back; false gives ic_cross.
            navIconBackButtonAndroidDrawableIcBackBackButtonAndroidDrawableIcCross =
                (if (showBack) AppCompatResources
                    .getDrawable(navIcon.context, R.drawable.ic_back)
                else AppCompatResources
                    .getDrawable(navIcon.context, R.drawable.ic_cross))
        }
        // update listeners
        if (dirtyFlags and 0x10L != 0L) {
            // mCallback1 never changes after init, so the listener is attached only on a full
            // rebind.
            navIcon.setOnClickListener(mCallback1)
        }

        if (dirtyFlags and 0x12L != 0L) {
            navIcon.setImageDrawable(navIconBackButtonAndroidDrawableIcBackBackButtonAndroidDrawableIcCross)
        }
        // 0x14 is a title change or a full rebind; flags of 0x4 after setTitle alone reach only
        // this branch.
        if (dirtyFlags and 0x14L != 0L) {
            TextViewBindingAdapter.setText(titleView, title)
        }
        // 0x18 is a counter change or a full rebind, so the first pass also applies counter's
        // default of 0 as the top margin.
        if (dirtyFlags and 0x18L != 0L) {
            // the component has to supply the InsetsApplier
            if (mBindingComponent.appBindingAdapters == null) throw NullPointerException()
            // The parent of toolbarContent must supply MarginLayoutParams, or this cast throws.
            val params = toolbarContent.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = params.marginStart
            // counter becomes the top margin in pixels, so 24 gives topMargin 24. The other
            // margins are assigned to themselves and keep their values.
            params.topMargin = counter
            params.marginEnd = params.marginEnd
            params.bottomMargin = params.bottomMargin
            // Reassigning layoutParams, rather than only mutating them, makes the view request a
            // new layout with the changed margin.
            toolbarContent.layoutParams = params
        }
    }

    companion object {
        /**
         * Filled once when the class loads, before any constructor passes it to mapBindings.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            // toolbar_content takes index 3 of the mapped views, which the constructor reads as
            // bindings[3].
            sViewsWithIds.put(R.id.toolbar_content, 3)
        }
    }
}
