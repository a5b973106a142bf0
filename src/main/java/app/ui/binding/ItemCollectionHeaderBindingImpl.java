/*
 * Shows one string in a TextView. setText stores the value, sets bit 1 in mDirtyFlags and requests
 * a rebind. executeBindings() then reads and clears the flags under the lock and writes the text
 * when bit 1 or the full-refresh bit 2 is set. The constructor calls invalidateAll(), so the first
 * pass always runs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds one string to a single TextView. It observes no fields, so onFieldChange always reports no
 * change.
 */
public class ItemCollectionHeaderBindingImpl extends ItemCollectionHeaderBinding {

    /**
     * Starts with every bit set, but invalidateAll() in the constructor replaces it with 2 before
     * any binding runs.
     */
    public long mDirtyFlags = -1L;
    public final TextView textView;

    public ItemCollectionHeaderBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings resolves one view from the layout, and index 0 is the TextView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    // Receives the views resolved from the layout before the base class is built.
    private ItemCollectionHeaderBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // There are no observed slots, so the text changes only through setText.
        super(bindingComponent, view, 0);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setText(String value) {
        this.text = value;

        synchronized (this) {
            mDirtyFlags |= 1L;
        }

        // Tells property listeners of this binding that property id 85 changed. The views
        // themselves update later, on the scheduled rebind.
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object value, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough: the mask 3 in executeBindings() covers
            // bit 2, so a pending bit 1 is not lost.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings() has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.text;

        // 3 = 1 (setText) | 2 (invalidateAll()). The text is written on the first pass even if setText was
        // never called.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
