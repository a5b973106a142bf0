/*
 * Abstract binding for a session row that keeps the icon and title views, the current
 * SessionItemViewModel and a click listener. Subclasses implement setItem and setClickListener to
 * store into mItem and mClickListener, and the getters return those fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import courses.ui.items.SessionItemViewModel;

/**
 * Base for a row binding with an icon and a label. Subclasses store the item and the click
 * listener and apply them to these views.
 */
public abstract class ItemSessionItemBinding extends ViewDataBinding {
    public final ImageView image;

    public final TextView titleView;

    /**
     * Null until setItem is called.
     */
    public SessionItemViewModel mItem;

    public View.OnClickListener mClickListener;

    public ItemSessionItemBinding(Object bindingComponent, View view, int localFieldCount, ImageView icon, TextView titleView) {
        super(bindingComponent, view, localFieldCount);
        // The icon argument is exposed as image.
        this.image = icon;
        this.titleView = titleView;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setItem(SessionItemViewModel item);

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public SessionItemViewModel getItem() {
        return mItem;
    }
}
