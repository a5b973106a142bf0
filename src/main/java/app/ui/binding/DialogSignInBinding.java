/*
 * Declares the sign-in card's icon, title and toggle button views plus two bound values: a
 * selected flag and the actions presenter. Subclasses store those values through the abstract
 * setters. The getters return them as stored, with selected false and the presenter null before
 * any set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.courses.CoursesActions;

/**
 * Base for the sign-in card. Subclasses set the selected flag and the presenter.
 */
public abstract class DialogSignInBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final Button toggleButton;
    
    protected boolean selected;
    /**
     * Public, unlike selected, so it can be read directly as well as through getPresenter, which
     * returns this same field.
     */
    public CoursesActions itemPresenter;
    
    /**
     * The detail view is accepted but is not stored in any field.
     */
    public DialogSignInBinding(Object bindingComponent, View view, int localFieldCount, ImageView iconView, TextView title, TextView titleView, Button toggleButton, TextView detailView) {
        super(bindingComponent, view, localFieldCount);
        this.iconView = iconView;
        this.titleView = title;
        this.toggleButton = toggleButton;
    }
    
    public abstract void setPresenter(CoursesActions presenter);
    public abstract void setSelected(boolean selected);

    public CoursesActions getPresenter() {
        return itemPresenter;
    }

    public boolean getSelected() {
        return selected;
    }
}
