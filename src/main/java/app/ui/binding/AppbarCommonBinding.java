/*
 * Base binding for an app bar with a toolbar, navigation icon, title view and content container,
 * plus four bound values: item, title, showBack and counter. The subclass supplies the setters and
 * drives the views. The getters here only return the stored values, so they show the last set
 * value even before any rebind. toolbarContent is kept as a field because the subclass rewrites
 * its margins.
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
 * Base for the app bar included by FragmentResetCourseInfoBindingImpl. It adds counter, which that class
 * fills from its progress value, to item, title and showBack.
 */
public abstract class AppbarCommonBinding extends ViewDataBinding {
  protected Reloadable item;

  protected String title;

  protected boolean showBack;

  protected int counter;

  public final ImageView navIcon;

  public final TextView titleView;

  public final Toolbar toolbar;

  public final LinearLayout toolbarContent;

  public AppbarCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView navIcon, TextView titleView, Toolbar toolbar, LinearLayout toolbarContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navIcon = navIcon;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
  }

  public abstract void setItem(Reloadable item);

  public abstract void setShowBack(boolean showBack);

  public abstract void setCounter(int counter);

  public abstract void setTitle(String title);

  public Reloadable getItem() {
    return item;
  }

  public boolean getShowBack() {
    return showBack;
  }

  public int getCounter() {
    return counter;
  }

  public String getTitle() {
    return title;
  }
}
