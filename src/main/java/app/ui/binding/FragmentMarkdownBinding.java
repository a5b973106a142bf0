/*
 * Declares the abstract binding for a layout with an included collapsing app bar, a description
 * TextView and a ScrollView. The constructor stores these and links the include back to this
 * binding. mItem and mTitle start null and are changed through the abstract setters, which the
 * subclass uses to mark dirty bits and rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.course.adapter.Reloadable;

/**
 * Base for the collapsing content layout; subclasses keep mItem and mTitle and rebind when they
 * change.
 */
public abstract class FragmentMarkdownBinding extends ViewDataBinding {
  public final AppbarCollapsingBinding collapsingInclude;

  public final TextView description;

  public final ScrollView scrollContainer;

  public Reloadable mItem;

  public String mTitle;

  public FragmentMarkdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppbarCollapsingBinding collapsingInclude, TextView description, ScrollView scrollContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingInclude = collapsingInclude;
    // The include may be null; when it exists, its mContainingBinding field is set to this binding.
    if(collapsingInclude!= null) {
      this.collapsingInclude.mContainingBinding = this;
    }
    this.description = description;
    this.scrollContainer = scrollContainer;
  }

  public abstract void setItem(Reloadable item);

  public abstract void setTitle(String title);

  public Reloadable getItem() {
    return mItem;
  }

  public String getTitle() {
    return mTitle;
  }
}
