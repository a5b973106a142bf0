/*
 * Base binding for an error panel. Subclasses implement the two setters to store text and
 * clickListener in these protected fields and schedule a rebind. The getters return the stored
 * values, which are null until set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the text and clickListener variables that subclasses bind through the abstract setters.
 */
public abstract class PartErrorBinding extends ViewDataBinding {
    protected View.OnClickListener clickListener;
    protected String text;

    public PartErrorBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setText(String text);

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getText() {
        return text;
    }
}
