/*
 * Applies a count, a click listener and a label to a header row. Each setter stores its value, ORs
 * its own bit into mDirtyFlags and requests a rebind. executeBindings() then takes and clears the
 * flags under the lock and touches only the views whose mask overlaps. Clicks reach the caller's
 * listener through one reused DelegatingClickListener set on both the button and the image. No
 * observable is registered, so only the setters and invalidateAll() schedule work.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solvotro.breakthrough.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a card row. The bits are 0x1 count, 0x2 click listener, 0x4 label and 0x8 full
 * invalidation. Every mask includes 0x8.
 */
public class ItemPlaylistHeaderBindingImpl extends ItemPlaylistHeaderBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The barrier is found by its id and placed at index 4 of the bindings array.
        VIEWS_WITH_IDS.put(R.id.barrier1, 4);
    }

    /**
     * Created for the first non-null listener and kept afterwards. Later listeners only replace
     * its delegate.
     */
    public DelegatingClickListener mClickHandler;

    public final ConstraintLayout rootLayout;

    public final TextView labelView;

    public long mDirtyFlags = -1L;

    public ItemPlaylistHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Five views: 0 root layout, 1 button, 2 label, 3 image, 4 barrier.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEWS_WITH_IDS));
    }

    private ItemPlaylistHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // There are 0 observable slots, so onFieldChange never reports a change and only setters
        // trigger rebinds.
        super(bindingComponent, view, 0, (Barrier) bindings[4], (LinearLayout) bindings[1], (ImageView) bindings[3]);
        this.button.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final int count = this.mCount;
        final View.OnClickListener clickListener = this.mClick;
        final String label = this.mLabel;
        // 0x9 = count bit 0x1 | full-refresh bit 0x8.
        final long countChanged = dirtyFlags & 0x9L;
        DelegatingClickListener mClickHandler = null;
        // 0xa = 0x2 | 0x8, meaning a new listener or a full refresh.
        final long clickChanged = dirtyFlags & 0xaL;
        // One wrapper is reused and retargeted, so row and icon always share the same listener
        // object. A null listener leaves mClickHandler null here, which clears both views'
        // listeners.
        if (clickChanged != 0L && clickListener != null) {
            mClickHandler = this.mClickHandler;
            if (mClickHandler == null) {
                mClickHandler = new DelegatingClickListener();
                this.mClickHandler = mClickHandler;
            }
            mClickHandler.mListener = clickListener;
        }
        // 0xc = label bit 0x4 | full-refresh bit 0x8.
        final long labelChanged = dirtyFlags & 0xcL;
        if (countChanged != 0L) {
            // setBackgroundTintList needs API 21; below that, count is ignored.
            if (ViewDataBinding.SDK_INT >= 21) {
                // count is used as an ARGB colour, e.g. 0xFF2196F3 tints the row opaque blue.
                this.button.setBackgroundTintList(ColorStateList.valueOf(count));
            }
        }
        if (clickChanged != 0L) {
            // Both views get the same wrapper, or null when no listener is set.
            this.button.setOnClickListener(mClickHandler);
            this.image.setOnClickListener(mClickHandler);
        }
        if (labelChanged != 0L) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is bit 0x8, which every mask includes, so all values are reapplied.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        return false;
    }

    @Override
    public void setCount(int mCount) {
        this.mCount = mCount;
        synchronized (this) {
            // Only the count bit is added, so the next pass redoes just the tint.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener mClick) {
        this.mClick = mClick;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLabel(String mLabel) {
        this.mLabel = mLabel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * mListener is given a non-null value before this wrapper is attached to any view.
     */
    public static class DelegatingClickListener implements View.OnClickListener {
        public View.OnClickListener mListener;

        @Override
        public void onClick(View view) {
            this.mListener.onClick(view);
        }
    }
}
