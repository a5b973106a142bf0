/*
 * Locates the single title view in the layout, clears its tag and registers this binding on the
 * root view. invalidateAll sets one pending bit, so the binding reports pending work until the
 * first pass. That pass does nothing except clear the bit.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * No variables bind to the title, so a pass only clears the dirty flags.
 */
public class CourseTitleItemBindingImpl extends CourseTitleItemBinding {
    
    public long dirtyFlags = -1L;
    
    public CourseTitleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot. Slot 0 is the title TextView.
        super(bindingComponent, root, 0, (TextView)ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        // The cast above fails if slot 0 is not a TextView. The tag was needed only to find the
        // view during mapping.
        this.courseTitle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag this class ever sets, so a pass after invalidateAll is the
            // only pending work it can report.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
