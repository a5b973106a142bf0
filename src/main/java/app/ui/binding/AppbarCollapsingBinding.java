/*
 * Base binding for a collapsing app bar that holds a toolbar, a navigation icon and a title view,
 * plus three bound values: item, title and showBack. The subclass's setters write these values.
 * The getters here return the stored values directly, so they reflect the last setter call even
 * before any rebind has run.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.course.adapter.Reloadable;

/**
 * Base for the toolbar layout binding. The setters in the subclass store item, title and showBack
 * in the public fields and then push them into navIcon and titleView.
 */
public abstract class AppbarCollapsingBinding extends ViewDataBinding {
  protected Reloadable item;

  protected String title;

  protected boolean showBack;

  public final ImageView navIcon;

  public final TextView titleView;

  public final Toolbar toolbar;

  public AppbarCollapsingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView navIcon, TextView titleView, Toolbar toolbar, LinearLayout toolbarContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navIcon = navIcon;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  public abstract void setItem(Reloadable item);

  public abstract void setShowBack(boolean showBack);

  public abstract void setTitle(String title);

  public Reloadable getItem() {
    return item;
  }

  public boolean getShowBack() {
    return showBack;
  }

  public String getTitle() {
    return title;
  }
}
