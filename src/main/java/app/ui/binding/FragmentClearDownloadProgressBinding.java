/*
 * Declares the contract for a page with an included app bar and a list. The constructor stores
 * both and links the app bar back to this binding. A subclass implements the four setters, and the
 * getters read the public fields those setters fill.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.course.adapter.Reloadable;

/**
 * Base for page layouts with an included app bar and a list. Subclasses implement the four
 * setters.
 */
public abstract class FragmentClearDownloadProgressBinding extends ViewDataBinding {
    public final AppbarCommonBinding appBar;
    /**
     * Read by getExpanded. The subclass setter writes it and marks it dirty.
     */
    public boolean mExpanded;

    public final RecyclerView list;
    public Reloadable mItem;
    public String mTitle;
    /**
     * Reads 0 until setIndex runs.
     */
    public int mIndex;

    public FragmentClearDownloadProgressBinding(Object bindingComponent, View view, int localFieldCount, AppbarCommonBinding appBar, RecyclerView list) {
        super(bindingComponent, view, localFieldCount);
        this.appBar = appBar;
        // The app bar binding may be null. The mContainingBinding back-reference is assigned only when it is
        // present.
        if (this.appBar != null) {
            this.appBar.mContainingBinding = this;
        }
        this.list = list;
    }

    public abstract void setTitle(String title);

    public abstract void setItem(Reloadable item);

    public abstract void setExpanded(boolean expanded);

    public abstract void setIndex(int index);

    public String getTitle() {
        return mTitle;
    }

    public Reloadable getItem() {
        return mItem;
    }

    public boolean getExpanded() {
        return mExpanded;
    }

    public int getIndex() {
        return mIndex;
    }
}
