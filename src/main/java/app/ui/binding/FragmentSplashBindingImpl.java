/*
 * Binds the splash layout, which has no variables or expressions. The constructor maps one view,
 * tags the root with this binding and marks itself dirty, and each later pass just clears that
 * mark. invalidateAll, hasPendingBindings and executeBindings share dirtyFlags under the object's
 * lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with no variables. It only maps the root coordinator and keeps the dirty-flag
 * bookkeeping that ViewDataBinding expects.
 */
public class FragmentSplashBindingImpl extends FragmentSplashBinding {
    
    public final CoordinatorLayout coordinator;
    
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 1 before the constructor
     * returns.
     */
    public long dirtyFlags = -1L;
    
    public FragmentSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }
    
    private FragmentSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        // Tagging the root with this binding lets the data binding library find the binding again
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so a pass only clears the flags. After that,
        // hasPendingBindings is false.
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
            // Any nonzero value works here. It makes hasPendingBindings report true until the next
            // pass.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }
}
