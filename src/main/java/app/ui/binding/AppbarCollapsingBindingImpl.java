/*
 * Concrete binding for the collapsing app bar. Each setter stores its value, sets one dirty bit
 * under the lock, notifies observers and requests a rebind. executeBindings then takes and clears
 * the bits and refreshes only the views whose inputs changed: the nav icon's drawable for
 * showBack, the title text for title, and the click listener on a full rebind. The icon's listener
 * is a PositionClickListener built around this class's onItemClick, which calls reload() on the
 * current item, if any.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solvotro.breakthrough.R;

import app.course.adapter.Reloadable;
import app.ui.click.PositionClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AppbarCollapsingBindingImpl extends AppbarCollapsingBinding implements PositionClickListener.OnItemClickCallback {
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    // The toolbar content view has no binding tag. It is found by id and placed in slot 3 of the
    // four-slot bindings array.
    viewIdMap.put(R.id.toolbar_content, 3);
  }

  /**
   * Flag bits: 0x1 item, 0x2 showBack, 0x4 title, 0x8 first bind. The constructor's invalidateAll() call
   * replaces the initial -1 with 0x8.
   */
  public long mDirtyFlags = -1L;

  public final View.OnClickListener backClickListener;

  public AppbarCollapsingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings fills four slots: the toolbar, icon and title through their binding tags, and
    // the content view through its id in viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
  }

  private AppbarCollapsingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (Toolbar) bindings[0], (LinearLayout) bindings[3]);
    this.navIcon.setTag(null);
    this.titleView.setTag(null);
    this.toolbar.setTag(null);
    // Registers this binding on the root under the data-binding tag id, so the binding can be
    // looked up from the root view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    backClickListener = new PositionClickListener(this, 1);
    // Runs last so that any pass it triggers finds backClickListener already created.
    invalidateAll();
  }

  /**
   * Only index 1 is ever created here, so the index is not checked.
   */
  @Override
  public final void onItemClick(int index, View view) {
    // item is read at click time, so a new item needs no rebind and setItem's bit drives no view.
    // With no item the click does nothing.
    Reloadable item1 = item;
    boolean item1JavaLangObjectNull = (item1) != (null);
    if (item1JavaLangObjectNull) {
      item1.reload();
    }
  }

  @Override
  public void executeBindings() {
    // Taking a local copy under the lock lets setters that run during the pass set new bits for a
    // later pass instead of having them wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean showBack = this.showBack;
    Drawable navIconDrawable = null;
    String title = this.title;

    // On the first bind showBack is still false, so the cross icon shows until setShowBack(true).
    if ((dirtyFlags & 0xaL) != 0) {
      // 0xa is a showBack change (0x2) or a full rebind (0x8). For example, after
      // setShowBack(true) alone the flags are 0x2, so the icon is reloaded while the title and
      // listener are left alone.
      if((dirtyFlags & 0xaL) != 0) {
        if(showBack) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
       // read showBack ? @drawable/ic_back : @drawable/ic_cross
      navIconDrawable = showBack ? androidx.appcompat.content.res.AppCompatResources.getDrawable(navIcon.getContext(), R.drawable.ic_back) : androidx.appcompat.content.res.AppCompatResources.getDrawable(navIcon.getContext(), R.drawable.ic_cross);
    }
    // The listener is attached once, because only invalidateAll() sets 0x8.
    if ((dirtyFlags & 0x8L) != 0) {
      this.navIcon.setOnClickListener(backClickListener);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.navIcon.setImageDrawable(navIconDrawable);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // 0xc is a title change (0x4) or a full rebind (0x8); after setTitle alone the flags are 0x4
      // and only this branch runs.
      TextViewBindingAdapter.setText(this.titleView, title);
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
        // Assigning drops earlier pending bits. Every test in executeBindings() includes 0x8, so a full refresh
        // still follows.
        mDirtyFlags = 0x8L;
    }
    // requestRebind posts a pass unless one is already pending, so repeated invalidations and
    // setter calls coalesce into one pass.
    requestRebind();
  }

  @Override
  public void setItem(Reloadable Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The id passed to notifyPropertyChanged identifies the changed property to any observers
    // registered for it.
    notifyPropertyChanged(37);
    super.requestRebind();
  }
  @Override
  public void setShowBack(boolean ShowBack) {
    this.showBack = ShowBack;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }
  @Override
  public void setTitle(String Title) {
    this.title = Title;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(86);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
