/*
 * Holds the single presenter value for the player toolbar. The subclass stores it in setPresenter,
 * and getPresenter returns null until that runs.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.course.adapter.Trigger;

/**
 * Base with one variable, presenter. Subclasses store it in setPresenter.
 */
public abstract class AppbarPlayerBinding extends ViewDataBinding {
    
    protected Trigger presenter;
    
    public AppbarPlayerBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
    
    public abstract void setPresenter(Trigger presenter);

    public Trigger getPresenter() {
        return presenter;
    }
}
