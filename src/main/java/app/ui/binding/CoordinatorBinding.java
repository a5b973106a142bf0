package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binds only the coordinator and content views; the progress value is kept in mProgress.
 */
public abstract class CoordinatorBinding extends ViewDataBinding {
    public float mProgress;

    public final CoordinatorLayout coordinator;

    public final View content;

    public CoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CoordinatorLayout coordinator, View content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.content = content;
    }

    public abstract void setProgress(float progress);
}
