/*
 * Draws a session row from a SessionItemViewModel and a click listener. setItem registers the
 * model in observed slot 0, so its field changes arrive at onFieldChange, which maps field ids to
 * bits: 0x1 whole item, 0x4 title, 0x8 tint and 0x10 visibility. setClickListener sets 0x2.
 * executeBindings() takes and clears the flags under the lock, recomputes only the values whose
 * masks overlap, then updates the matching views. The 0x100 bit from invalidateAll() is in every
 * mask.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solvotro.breakthrough.R;
import com.solvotro.breakthrough.core.courses.dtos.SessionDto;

import app.course.player.state.DownloadStatus;
import app.di.util.VisibilityUtils;
import courses.ui.items.SessionItemViewModel;
import kotlin.collections.ArraysKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a SessionItemViewModel and a click listener to an icon and a label. Each input sets its
 * own bit in mDirtyFlags, and executeBindings() redraws only the views whose mask overlaps the pending bits.
 */
public class ItemSessionItemBindingImpl extends ItemSessionItemBinding {
  /**
   * Created on the first non-null listener and reused after that.
   */
  public ClickListenerHolder mClickListenerClickListenerHolder;

  /**
   * The initial value has every bit set, but the constructor's call to invalidateAll() replaces it with 0x100
   * before any binding runs.
   */
  public long mDirtyFlags = -1L;

  public final ConstraintLayout mboundView0;

  public ItemSessionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
    // Three views: 0 root, 1 title, 2 icon.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, null));
  }

  // Views are looked up once and passed on, so the super call can use them
  private ItemSessionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(
        bindingComponent,
        view, 1, (ImageView) bindings[2], (TextView) bindings[1]
    );
    super.image.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    super.titleView.setTag(null);
    view.setTag(androidx.databinding.library.R.id.dataBinding, this);

    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;

    // Flags are read and cleared together under the lock, so a change flagged while the views
    // update stays set for the next pass.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }

    View.OnClickListener clickListener = this.mClickListener;
    SessionItemViewModel item = this.mItem;

    ClickListenerHolder tmpclickListenerClickListenerHolder = null;

    long dirtyFlags1 = 0;
    // These defaults apply whenever the matching block is skipped: a hidden icon, a null title and
    // no tint colour.
    boolean itemEnabled = false;

    String sessionTitle = null;

    Integer selectedBackgroundTint = null;

    // 0x102 matches a new click listener (0x2) or a full refresh.
    dirtyFlags1 = dirtyFlags & 0x102L;

    if (dirtyFlags1 == 0) {
      tmpclickListenerClickListenerHolder = null;
    }
    else {
      if (clickListener == null) {
        tmpclickListenerClickListenerHolder = null;
      }
      else {
        // One holder is created and then reused, with only its delegate swapped. A null listener
        // detaches the icon's click handling.
        tmpclickListenerClickListenerHolder = this.mClickListenerClickListenerHolder;
        if (mClickListenerClickListenerHolder == null) {
          tmpclickListenerClickListenerHolder = new ClickListenerHolder();

          this.mClickListenerClickListenerHolder = tmpclickListenerClickListenerHolder;
        }

        tmpclickListenerClickListenerHolder.clickListener = clickListener;
      }
    }

    // 0x1fd is every bit except 0x2, so this block runs for any change that involves the item.
    dirtyFlags1 = dirtyFlags & 0x1fdL;

    if (dirtyFlags1 != 0) {
      // Visibility follows isEnabled. It is recomputed when the item is replaced (0x1) or field 26
      // changes (0x10).
      dirtyFlags1 = dirtyFlags & 0x111L;

      if (dirtyFlags1 != 0) {
        if (item != null) {
          itemEnabled = item.isEnabled();
        }
      }

      // The title is recomputed on item replacement or a 0x4 change (field 47 or 85). A null
      // session or title shows an empty label.
      dirtyFlags1 = dirtyFlags & 0x105L;

      if (dirtyFlags1 != 0) {
        if (item != null) {
          SessionDto localSessionSessionItemViewModel = item.getSession();

          if (localSessionSessionItemViewModel != null) {
            sessionTitle = localSessionSessionItemViewModel.getTitle();
          }

          // With an item but no session or title, the label becomes empty. With no item it stays
          // null.
          sessionTitle = sessionTitle == null ? "" : sessionTitle;
        }
      }

      // Selection takes priority over download status, and ERROR maps to colorError. This is
      // recomputed on item replacement or a 0x8 change (field 38, 4 or 77).
      dirtyFlags1 = dirtyFlags & 0x109L;

      if (dirtyFlags1 != 0) {
        Number stateColor = null;

        if (item != null) {
          if (item.isSelected()) {
            stateColor = R.color.light_grey_1;
          } else if (ArraysKt.contains(new DownloadStatus[] {DownloadStatus.QUEUED, DownloadStatus.NONE, DownloadStatus.DOWNLOADING, DownloadStatus.COMPLETE}, item.getDownloadStatus())) {
            stateColor = R.color.white;
          } else if (item.getDownloadStatus() == DownloadStatus.ERROR) {
            stateColor = R.color.colorError;
          }
        }

        // stateColor is non-null only when item was non-null, so item.getContext() is reached only
        // with an item.
        if (stateColor != null) {
          int colorRes = stateColor.intValue();
          selectedBackgroundTint = androidx.core.content.ContextCompat.getColor(item.getContext(), colorRes);
        }
      }
    }

    if ((dirtyFlags & 0x109L) != 0x0L) {
      if (ViewDataBinding.SDK_INT >= 21) {
        // The background and the image share one colour. When none was chosen, safeUnbox turns the
        // null into 0, a fully transparent tint.
        this.image.setBackgroundTintList(ColorStateList.valueOf(ViewDataBinding.safeUnbox(selectedBackgroundTint)));
        this.image.setImageTintList(ColorStateList.valueOf(ViewDataBinding.safeUnbox(selectedBackgroundTint)));
      }
    }

    if ((dirtyFlags & 0x102L) != 0x0L) {
      // Attaches the shared holder, or null to remove the click handling.
      this.image.setOnClickListener(tmpclickListenerClickListenerHolder);
    }

    if ((dirtyFlags & 0x111L) != 0x0L) {
      this.image.setVisibility(VisibilityUtils.toVisibility(itemEnabled));
    }

    if ((dirtyFlags & 0x105L) != 0x0L) {
      TextViewBindingAdapter.setText(this.titleView, sessionTitle);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x100 is part of every mask checked in executeBindings(), so all bindings refresh
      mDirtyFlags = 256;
    }

    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the item, is observed.
    if (localFieldId != 0) {
      return false;
    }

    SessionItemViewModel itemObject = (SessionItemViewModel) object;

    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }

      return true;
    }

    // Fields 47 and 85 both affect only the title.
    if (fieldId == 47) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }

      return true;
    }
    if (fieldId == 85) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }

      return true;
    }
    // Fields 38, 4 and 77 all mark the tint bit 0x8.
    if (fieldId == 38) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }

      return true;
    }
    if (fieldId == 4) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }

      return true;
    }
    if (fieldId == 77) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }

      return true;
    }
    // Field 26 marks the visibility bit 0x10.
    if (fieldId == 26) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }

      return true;
    }
    return false;
  }

  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized (this) {
      // Only 0x2 is set, so only the icon's click handler is replaced.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setItem(SessionItemViewModel Item) {
    // Moves the field observer in slot 0 from the previous item to this one.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized (this) {
      // 0x1 is in the item masks 0x111, 0x105 and 0x109, so a new item redraws the tint, title and
      // visibility but not the click handler.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  /**
   * Forwards clicks to clickListener. executeBindings() attaches it to the icon only after assigning a non-null
   * delegate.
   */
  public static class ClickListenerHolder implements View.OnClickListener {

    public View.OnClickListener clickListener;

    @Override
    public void onClick(View view) {
      this.clickListener.onClick(view);
    }

  }
}
