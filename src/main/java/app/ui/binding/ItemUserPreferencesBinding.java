/*
 * Holds the title and paddingDp values for a title row and exposes its title TextView; the getters
 * return the stored fields, and the subclass setters store them, mark them dirty and request a
 * rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a title row. ItemUserPreferencesBindingImpl applies paddingDp to both the top and the bottom padding
 * of its container.
 */
public abstract class ItemUserPreferencesBinding extends ViewDataBinding {
  protected String title;

  protected int paddingDp;

  public final TextView titleView;

  /**
   * The view arrives already mapped; the subclass passes 0 local fields.
   */
  public ItemUserPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setPaddingDp(int paddingDp);

  public abstract void setTitle(String title);

  public int getPaddingDp() {
    return paddingDp;
  }

  public String getTitle() {
    return title;
  }
}
