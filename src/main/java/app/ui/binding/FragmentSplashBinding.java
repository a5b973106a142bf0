/*
 * Abstract splash binding that passes its arguments straight to ViewDataBinding, while
 * FragmentSplashBindingImpl supplies the view mapping and the dirty-flag logic.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the splash layout binding. It adds only a constructor.
 */
public abstract class FragmentSplashBinding extends ViewDataBinding {
    public FragmentSplashBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
