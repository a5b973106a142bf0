package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Adds only a constructor. The bindings here extend it instead of ViewDataBinding directly.
 */
public abstract class FragmentSplashBinding extends ViewDataBinding {
    public FragmentSplashBinding(Object bindingComponent, View root, int flag) {
        super(bindingComponent, root, flag);
    }
}
