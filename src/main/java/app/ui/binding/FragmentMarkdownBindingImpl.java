/*
 * Implements the collapsing-content binding with four dirty bits. setItem and setTitle set 0x2 and
 * 0x4, a whole change of the included app bar sets 0x1, and invalidateAll sets 0x8.
 * executeBindings takes a snapshot of the bits, clears them, pushes the item, the title and the
 * back-button state into the include, and then runs the include's own bindings. The constructor
 * ends with invalidateAll, so the first pass pushes all three values even while they are still
 * null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.course.adapter.Reloadable;

import com.solvotro.breakthrough.R;

public class FragmentMarkdownBindingImpl extends FragmentMarkdownBinding {
  /**
   * Binding array layout: 0 root, 1 included toolbar, 2 scroll view, 3 description. The
   * constructor casts by these indices.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);

  public static final SparseIntArray VIEWS_WITH_IDS;

  static {
    INCLUDES.setIncludes(0, new String[]{"appbar_collapsing"}, new int[]{1}, new int[]{R.layout.appbar_collapsing});
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.scroll_container, 2);
    VIEWS_WITH_IDS.put(R.id.description, 3);
  }

  // Dirty bits: 1 = collapsingInclude, 2 = item, 4 = title, 8 = initial full bind.
  public long mDirtyFlags = -1L;

  public final CoordinatorLayout root;

  public FragmentMarkdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a 4-entry array from the view tree. The private constructor then casts
    // entries 1, 3 and 2 into the base fields.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
  }

  private FragmentMarkdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 gives one observable slot, matching the single case in
    // onFieldChange.
    super(bindingComponent, root, 1, (AppbarCollapsingBinding) bindings[1], (TextView) bindings[3], (ScrollView) bindings[2]);
    this.root = ((CoordinatorLayout) bindings[0]);
    this.root.setTag(null);
    // Tagging the root with this binding lets the data binding library find the existing binding
    // for this view instead of creating another one.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Flags are read and cleared under the lock, so a bit set during this pass is kept for the
    // next one.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Reloadable item = mItem;
    String title = mTitle;

    // 10 = item bit plus initial-bind bit; the item is pushed when it changes or on the first
    // bind.
    if ((dirtyFlags & 10L) != 0){
      this.collapsingInclude.setItem(item);
    }
    // The back button is set only on the initial bind.
    if ((dirtyFlags & 8L) != 0){
      this.collapsingInclude.setShowBack(true);
    }
    // 12 = title bit plus initial-bind bit.
    if ((dirtyFlags & 12L) != 0) {
      this.collapsingInclude.setTitle(title);
    }
    // The include runs its own pending bind on every pass, even when no bit here was set.
    executeBindingsOn(this.collapsingInclude);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending changes in the include also count as pending here.
    if (collapsingInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Resets to only the initial-bind bit, then invalidates the include too, so both rebind
      // fully.
      this.mDirtyFlags = 8L;
    }
    collapsingInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCollappsingInclude((AppbarCollapsingBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeCollappsingInclude(AppbarCollapsingBinding CollappsingInclude,
      int fieldId) {
    // Only fieldId 0, a change of the include as a whole, is accepted. Bit 0x1 is in no mask in
    // executeBindings, so it only keeps hasPendingBindings true until the next pass clears it.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setItem(Reloadable item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // 37 and 85 are property ids passed to observers of this binding, not dirty bits.
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  public void setTitle(String title) {
    // Example: setTitle("Intro") sets bit 4. The next pass matches mask 12 and calls
    // collapsingInclude.setTitle with it, and leaves the item alone because 4 & 10 is 0.
    this.mTitle = title;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(85);
    super.requestRebind();
  }
}
