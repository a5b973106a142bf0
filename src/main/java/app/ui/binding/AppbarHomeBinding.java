/*
 * Declares the home toolbar's five views and the five values bound onto them: a title, a
 * visibility flag, and back, close and next click listeners. The constructor stores the views
 * once. Callers then push values through the abstract setters, which a subclass implements by
 * storing into the protected fields below and scheduling a pass. The getters read those fields
 * back unchanged, so each returns null until its setter has run.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base for toolbar bindings. The views are final and fixed at construction. Title, visibility and
 * the three click listeners are variables set through the abstract setters.
 */
public abstract class AppbarHomeBinding extends ViewDataBinding {
    protected View.OnClickListener nextClickListener;
    protected String title;
    /**
     * Boxed, so it can hold null; the implementing class in this document unboxes null as false.
     */
    protected Boolean visible;
    protected View.OnClickListener backClickListener;
    protected View.OnClickListener closeClickListener;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView subtitleText;
    public final Toolbar toolbar;
    public final TextView titleText;

    /**
     * The views arrive already located and are only stored here, so each argument must be the view
     * the matching field expects. localFieldCount goes to the superclass unchanged.
     */
    public AppbarHomeBinding(Object bindingComponent, View view, int localFieldCount, ImageView leftIcon, ImageView rightIcon, TextView titleText, TextView subtitleText, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    public abstract void setBackClickListener(View.OnClickListener onClickListener);

    public abstract void setCloseClickListener(View.OnClickListener onClickListener);

    public abstract void setNextClickListener(View.OnClickListener onClickListener);

    public abstract void setTitle(String title);

    public abstract void setVisible(Boolean visible);

    public View.OnClickListener getBackClickListener() {
        return backClickListener;
    }

    public View.OnClickListener getCloseClickListener() {
        return closeClickListener;
    }

    public View.OnClickListener getNextClickListener() {
        return nextClickListener;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getVisible() {
        return visible;
    }
}
