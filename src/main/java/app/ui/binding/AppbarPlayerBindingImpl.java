/*
 * Wires the toolbar icon to the presenter's fire() call through one position-tagged click listener
 * built at construction. invalidateAll sets the full-rebind bit, and that pass attaches the
 * listener to the icon. setPresenter only stores the value and flags a pass. Because onItemClick
 * reads the field at click time, a presenter set after the listener is attached still receives
 * clicks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toolbar;

import androidx.databinding.ViewDataBinding;

import app.course.adapter.Trigger;
import app.ui.click.PositionClickListener;

/**
 * Binds the icon's click to presenter.fire(). The presenter is read at click time, so changing it
 * later needs no new listener.
 */
public class AppbarPlayerBindingImpl extends AppbarPlayerBinding implements PositionClickListener.OnItemClickCallback {
    
    public final ImageView icon;
    public final Toolbar toolbar;
    public final View.OnClickListener clickListener;
    
    /**
     * All ones at start, so hasPendingBindings reports true until the first pass. invalidateAll
     * narrows it to 0x4.
     */
    public long dirtyFlags = -1L;
    
    public AppbarPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }
    
    /**
     * Two slots: 0 the toolbar, 1 the icon. clickListener is assigned before invalidateAll, so the
     * first pass already has a listener to attach.
     */
    private AppbarPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The 1 is the position passed back to onItemClick. This class ignores it because it has
        // only one listener.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public final void onItemClick(int position, View view) {
        // A click before setPresenter, or after setting the presenter to null, does nothing.
        Trigger presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull3 = (presenter) != (null);
        if (presenterJavaLangObjectNull3) {
            presenter.fire();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit 0x4 attaches the listener. setPresenter's bit 0x1 schedules a
        // pass that changes no view.
        if ((dirtyFlags & 0x4L) != 0) {
            // The same listener object is attached on every full pass; it is never replaced.
            icon.setOnClickListener(clickListener);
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
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    public void setPresenter(Trigger presenter) {
        // Takes effect at the next click without touching the icon.
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
}
