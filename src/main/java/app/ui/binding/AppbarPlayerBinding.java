package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.course.adapter.Trigger;

/**
 * Base with one variable, presenter. Subclasses store it in setPresenter.
 */
public abstract class AppbarPlayerBinding extends ViewDataBinding {
    
    protected Trigger presenter;
    
    public AppbarPlayerBinding(Object o, View view, int localFieldCount) {
        super(o, view, localFieldCount);
    }
    
    public abstract void setPresenter(Trigger presenter);

    public Trigger getPresenter() {
        return presenter;
    }
}
