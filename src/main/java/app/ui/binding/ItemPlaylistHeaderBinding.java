/*
 * Abstract binding for a header row that holds a button layout and an image. The constructor
 * stores the two views, and subclasses implement the setters for count, label and click listener.
 * The getters return the last values those setters put in mCount, mLabel and mClick.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a row with a root layout and a button. Subclasses bind the count, label and click
 * listener.
 */
public abstract class ItemPlaylistHeaderBinding extends ViewDataBinding {
    public final ImageView image;
    /**
     * Zero until setCount is called.
     */
    public int mCount;
    public final LinearLayout button;
    /**
     * Null until setLabel is called.
     */
    public String mLabel;
    public View.OnClickListener mClick;

    public ItemPlaylistHeaderBinding(Object bindingComponent, View view, int localFieldCount, Barrier barrier, LinearLayout button, ImageView imageView) {
        super(bindingComponent, view, localFieldCount);
        this.button = button;
        this.image = imageView;
    }

    public abstract void setCount(int count);

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setLabel(String label);

    public int getCount() {
        return mCount;
    }

    public View.OnClickListener getClickListener() {
        return mClick;
    }

    public String getLabel() {
        return mLabel;
    }
}
