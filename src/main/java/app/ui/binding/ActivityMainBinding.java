/*
 * Base binding for a layout with a coordinator and a scrim view. It keeps one float, mProgress,
 * which the subclass turns into the scrim's height. The insets accessors are an int view of that
 * same value: setInsets widens the int to a float and forwards it to setProgress, and getInsets
 * truncates mProgress back, so setInsets(63) reads back as 63.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binds only the coordinator and content views; the progress value is kept in mProgress.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    public float mProgress;

    public final CoordinatorLayout coordinator;

    public final View statusBarScrim;

    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CoordinatorLayout coordinator, View content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.statusBarScrim = content;
    }

    public abstract void setProgress(float progress);

    // The activity sets its inset height as `insets`: the scrim's height is the progress variable.
    public int getInsets() {
        return (int) mProgress;
    }

    public void setInsets(int insets) {
        setProgress(insets);
    }

    // Binds the first values at once, before the first frame.
    public void initialize() {
        executePendingBindings();
    }

    public float getProgress() {
        return mProgress;
    }
}
