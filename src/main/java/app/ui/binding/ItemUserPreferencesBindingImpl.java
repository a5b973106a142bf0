/*
 * Applies a title and a vertical padding to a title row. setTitle() and setPaddingDp() store the
 * value, set one dirty bit and request a rebind; executeBindings() takes and clears the bits, then
 * writes the title when 0x5 matches and the container's top and bottom padding when 0x6 matches.
 * Nothing is observed, so only the setters and invalidateAll() schedule work.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ItemUserPreferencesBindingImpl extends ItemUserPreferencesBinding {

  /**
   * Flag bits: 0x1 title, 0x2 paddingDp, 0x4 first bind. Both tests in executeBindings() include 0x4, so the
   * first pass applies a null title and paddingDp 0.
   */
  public long mDirtyFlags = -1L;

  public final LinearLayout container;

  public ItemUserPreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Two views are mapped: slot 0 the container, slot 1 the title.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private ItemUserPreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No local fields, since this binding observes no objects.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]);
    this.titleView.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Sets the first-bind bit and requests the first pass.
    invalidateAll();
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and resetting under one lock keeps a concurrent setter's bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both values are read once, before any view is written.
    String title = this.title;
    int paddingDp = this.paddingDp;

    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, title);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // the same value is used for top and bottom padding
      View paddedView = this.container;
      // The int is widened unchanged; for example, 12 becomes 12.0f.
      float paddingValue = paddingDp;
      // Top is set first, and the second call reads getPaddingTop() back. This keeps the new top
      // while setting bottom, and left and right are preserved.
      int paddingTop = ViewBindingAdapter.pixelsToDimensionPixelSize(paddingValue);
      paddedView.setPadding(paddedView.getPaddingLeft(), paddingTop, paddedView.getPaddingRight(), paddedView.getPaddingBottom());
      View paddedView1 = this.container;
      int paddingBottom = ViewBindingAdapter.pixelsToDimensionPixelSize(paddingValue);
      paddedView1.setPadding(paddedView1.getPaddingLeft(), paddedView1.getPaddingTop(), paddedView1.getPaddingRight(), paddingBottom);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning drops earlier bits. 0x4 alone still refreshes title and padding.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setPaddingDp(int PaddingDp) {
    this.paddingDp = PaddingDp;
    synchronized(this) {
      // 0x2 alone rewrites only the padding.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }
  @Override
  public void setTitle(String Title) {
    this.title = Title;
    synchronized(this) {
      // 0x1 alone rewrites only the title.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(85);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no local fields, no property change is routed here.
    return false;
  }
}
