/*
 * Concrete binding that keeps the scrim view's height equal to the progress value. A setter
 * records the change as a dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under the object's lock and, if either bit is set, copies the truncated progress into
 * the scrim's layout params. The init block calls invalidateAll, so the first pass applies the
 * starting progress of 0 as the height.
 */
package app.ui.binding

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.di.util.InsetsApplier

class ActivityMainBindingImpl private constructor(
    _bindingComponent: DataBindingComponent,
    _root: View,
    bindings: Array<Any?>
) : ActivityMainBinding(_bindingComponent, _root, 0,
    bindings[0] as CoordinatorLayout,
    bindings[1] as View)
{
    /**
     * Starts with every bit set; the invalidateAll call in init then replaces it with 0x2 only.
     * Bit 0x1 marks a progress change and 0x2 marks a full rebind.
     */
    var dirtyFlags = -1L

    /**
     * mapBindings collects the two tagged views into a two-slot array, read as the coordinator at
     * index 0 and the scrim at index 1.
     */
    constructor(_bindingComponent: DataBindingComponent, root: View) : this(
        _bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            _bindingComponent,
            root,
            2,
            null,
            null
        )
    )

    init {
        // Throws at construction when no DataBindingComponent was supplied, since executeBindings
        // needs its appBindingAdapters.
        this.ensureBindingComponentIsNotNull(InsetsApplier::class.java)
        coordinator.setTag(null)
        this.statusBarScrim.setTag(null)
        setRootTag(_root)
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
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * No observable fields are bound (local field count 0), so there is never a field change to
     * report.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * mProgress is written before the bit is set, so the pass this requests reads the new value.
     */
    override fun setProgress(progress: Float) {
        this.mProgress = progress
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        this.notifyPropertyChanged(78)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        val progress: Float
        // Flags are copied and cleared under the lock, so a setter running during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        progress = this.mProgress
        if (dirtyFlags and 0x3L != 0L) {
            // the component has to supply the InsetsApplier
            if (mBindingComponent.appBindingAdapters == null) throw NullPointerException()
            val layoutParams = this.statusBarScrim.layoutParams
            // Runs when progress changes (0x1) or on a full rebind (0x2). The float is truncated,
            // so 56.9f becomes a height of 56.
            layoutParams.height = progress.toInt()
            this.statusBarScrim.layoutParams = layoutParams
        }
    }
}
