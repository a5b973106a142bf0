/*
 * Drives a track list row from a TrackItemViewModel and two click listeners. The setters and
 * onChangeTrack() only OR bits into mDirtyFlags under the object lock and request a rebind;
 * executeBindings() later takes and clears those bits, recomputes just the values whose masks
 * match, and writes just the matching views. The DTO's isFullTrack() acts as the lock state: it
 * picks the text colour, the action button's icon and tint, and whether the row is focusable,
 * clickable and given the row listener. Click listeners reach the views through two reusable
 * wrapper classes whose delegate is replaced on each pass.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.course.player.state.DownloadStatus;
import app.di.util.VisibilityUtils;
import app.text.TimeFormatter;

import com.solvotro.breakthrough.R;
import com.solvotro.breakthrough.core.courses.dtos.TrackDto;

import courses.ui.items.TrackItemViewModel;

import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemTrackItemBindingImpl extends ItemTrackItemBinding {
  /**
   * Row listener wrapper, created on the first pass that attaches one and then kept; only its
   * delegate changes afterwards.
   */
  public ItemClickListener mItemClickListener;

  /**
   * Wrapper for the secondary listener on the action button, created lazily and reused in the same
   * way.
   */
  public TrackClickListener mTrackClickListener;

  /**
   * Bits: 0x1 track, 0x2 secondary listener, 0x4 row listener, 0x8 to 0x800 track properties,
   * 0x10000 initial bind. 0x20000 and 0x40000 record lock state during a pass.
   */
  public long mDirtyFlags = -1L;

  public ItemTrackItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Six views are mapped, matching the array layout documented on the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
  }

  /**
   * Binding array layout: 0 root, 1 number, 2 name, 3 status icon, 4 time, 5 action button.
   */
  private ItemTrackItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is declared: field 0, the observed track.
    super(bindingComponent, root, 1,
            (ImageView) bindings[5], //actionButton
            (ImageView) bindings[3], //statusIcon
            (ConstraintLayout) bindings[0], // rootLayout
            (TextView) bindings[2], //nameView
            (TextView) bindings[4], //timeView
            (TextView) bindings[1]); //numberView
    // Each mapped view's tag is cleared, and the root instead holds this binding under the
    // dataBinding key.
    this.actionButton.setTag(null);
    this.statusIcon.setTag(null);
    this.rootLayout.setTag(null);
    this.nameView.setTag(null);
    this.timeView.setTag(null);
    this.numberView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Replaces the initial -1 with 0x10000 and requests the first pass, which writes every view.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    DownloadStatus errorStatus = DownloadStatus.ERROR;
    long dirtyFlags;
    // The flags are copied and reset in one locked step, so a setter or property change that runs
    // during this pass sets bits for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // The inputs are read once into locals, so the whole pass uses the same track and listeners
    // even if a setter swaps them meanwhile.
    TrackItemViewModel track = mTrack;
    View.OnClickListener secondaryClickListener = mSecondaryClickListener;
    View.OnClickListener onClickListener = mOnClickListener;
    boolean locked = false;
    boolean hasActionButtonDrawable = false;
    String nameText;
    boolean rootLayoutClickable;
    Drawable statusIconDrawable;
    Drawable actionButtonDrawable;
    boolean statusIconVisible;
    boolean actionButtonVisible;
    Integer actionButtonTint;
    String numberText;
    String timeText;
    int textColor;

    // 0x1fffd covers every bit except 0x2, so a change to the secondary listener alone recomputes
    // no track values.
    if ((dirtyFlags & 0x1fffdL) != 0L) {
      // With a track, a missing DTO or a null name gives an empty string; with no track nameText
      // stays null.
      if ((dirtyFlags & 0x10041L) != 0L && track != null) {
        TrackDto nameTrack = track.getTrack();
        if (nameTrack != null) {
          nameText = nameTrack.getName();
        } else {
          nameText = null;
        }
        if (nameText == null) {
          nameText = "";
        }
      } else {
        nameText = null;
      }
      // For example, track number 3 shows as "3."; with no track DTO the number is empty.
      if ((dirtyFlags & 0x10011L) != 0L && track != null) {
        TrackDto numberTrack = track.getTrack();
        if (numberTrack != null) {
          numberText = numberTrack.getNumber() + ".";
          if (numberText == null) {
            numberText = "";
          }
        } else {
          numberText = "";
        }
      } else {
        numberText = null;
      }
      // 0x1000d includes the row-listener bit, so a new row listener also recomputes the lock
      // state that decides whether it is attached.
      long lockFlags = dirtyFlags & 0x1000dL;
      boolean trackLocked;
      if (lockFlags != 0L) {
        TrackDto lockTrack;
        // A missing track or DTO counts as unlocked, so the row gets its listener and is
        // clickable.
        if (track != null && (lockTrack = track.getTrack()) != null) {
          trackLocked = lockTrack.isFullTrack();
        } else {
          trackLocked = false;
        }
        if (lockFlags != 0L) {
          // bit 0x40000: locked, bit 0x20000: unlocked (root layout gets its click listener)
          if (trackLocked) {
            dirtyFlags |= 0x40000L;
          } else {
            dirtyFlags |= 0x20000L;
          }
        }
        rootLayoutClickable = !trackLocked;
      } else {
        // These defaults are never written: the focus and click writes below test 0x10009 and
        // 0x1000d, both inside the lock mask that was just found clear.
        rootLayoutClickable = false;
        trackLocked = false;
      }
      // Every matching pass loads the same ic_download drawable from the track's context; with no
      // track null is written, clearing the icon.
      statusIconDrawable = (dirtyFlags & 0x10081L) != 0L && track != null
          ? track.getContext().getDrawable(R.drawable.ic_download) : null;
      if ((dirtyFlags & 0x10021L) != 0L && track != null) {
        TrackDto colorTrack = track.getTrack();
        // With no track DTO the track counts as unlocked and gets white text; locked tracks get
        // white_50.
        int colorRes = (colorTrack != null ? !colorTrack.isFullTrack() : true) ? R.color.white : R.color.white_50;
        textColor = ContextCompat.getColor(track.getContext(), colorRes);
      } else {
        // With no track, colour 0 is written to both text views; as an ARGB value that is fully
        // transparent.
        textColor = 0;
      }
      if ((dirtyFlags & 0x10201L) != 0L && track != null) {
        TrackDto timeTrack = track.getTrack();
        if (timeTrack != null) {
          timeText = timeTrack.getTrackTime();
          if (timeText == null) {
            // A missing duration shows as TimeFormatter.formatTime(0).
            timeText = TimeFormatter.formatTime(0);
          }
        } else {
          // A missing DTO also shows formatTime(0).
          timeText = TimeFormatter.formatTime(0);
        }
      } else {
        timeText = null;
      }
      TrackDto tintTrack;
      // The DTO is fetched inside the condition, so a missing track or DTO leaves the tint null.
      if ((dirtyFlags & 0x10401L) != 0L && track != null && (tintTrack = track.getTrack()) != null) {
        // Order matters: locked wins over error, and error over the default white.
        int colorRes = tintTrack.isFullTrack() ? R.color.light_grey_1
            : track.getDownloadStatus() == errorStatus ? R.color.colorError : R.color.white;
        actionButtonTint = ContextCompat.getColor(track.getContext(), colorRes);
      } else {
        // A null tint is unboxed to 0 by safeUnbox() when it is written.
        actionButtonTint = null;
      }
      if ((dirtyFlags & 0x10101L) != 0L) {
        Boolean downloaded;
        if (track != null) {
          // Counts as downloaded only at exactly 100; with no track this stays null.
          downloaded = track.getProgress() == 100;
        } else {
          downloaded = null;
        }
        // safeUnbox() turns the null of the no-track case into false, hiding the icon.
        statusIconVisible = ViewDataBinding.safeUnbox(downloaded);
      } else {
        statusIconVisible = false;
      }
      if ((dirtyFlags & 0x10801L) != 0L) {
        if (track != null) {
          TrackDto statusTrack = track.getTrack();
          if (statusTrack != null) {
            // Icon order: lock, then error, then completed. With none of these, the button has no
            // image and is hidden.
            if (statusTrack.isFullTrack()) {
              actionButtonDrawable = track.getContext().getDrawable(R.drawable.ic_lock);
            } else if (track.getDownloadStatus() == errorStatus) {
              actionButtonDrawable = track.getContext().getDrawable(R.drawable.ic_error);
            } else if (statusTrack.isNearTime(track.getProgress())) {
              actionButtonDrawable = track.getContext().getDrawable(R.drawable.ic_track_completed);
            } else {
              actionButtonDrawable = null;
            }
          } else {
            actionButtonDrawable = null;
          }
        } else {
          actionButtonDrawable = null;
        }
        if (actionButtonDrawable != null) {
          hasActionButtonDrawable = true;
        }
      } else {
        actionButtonDrawable = null;
      }
      // The button is shown exactly when a drawable was chosen in this pass.
      actionButtonVisible = hasActionButtonDrawable;
      // Carried out of this block so the listener step below can withhold the row listener.
      locked = trackLocked;
    } else {
      // Reached only when 0x2 is the sole dirty bit; these values are not written, since every
      // view write below except the secondary listener tests a mask inside 0x1fffd.
      actionButtonVisible = false;
      statusIconVisible = false;
      rootLayoutClickable = false;
      textColor = 0;
      actionButtonDrawable = null;
      actionButtonTint = null;
      nameText = null;
      numberText = null;
      statusIconDrawable = null;
      timeText = null;
    }

    // The wrapper is reused across passes and only its delegate is swapped; a null listener clears
    // the button's listener.
    long secondaryClickFlags = dirtyFlags & 0x10002L;
    TrackClickListener trackClickListener;
    // When the mask matches but the listener is null, trackClickListener stays null and the write
    // below clears the action button's listener.
    if (secondaryClickFlags != 0L && secondaryClickListener != null) {
      trackClickListener = mTrackClickListener;
      if (trackClickListener == null) {
        trackClickListener = new TrackClickListener();
        mTrackClickListener = trackClickListener;
      }
      trackClickListener.delegate = secondaryClickListener;
    } else {
      trackClickListener = null;
    }
    ItemClickListener itemClickListener;
    // The row wrapper is built only when this pass found the track unlocked.
    if ((dirtyFlags & 0x20000L) != 0L && onClickListener != null) {
      itemClickListener = mItemClickListener;
      if (itemClickListener == null) {
        itemClickListener = new ItemClickListener();
        mItemClickListener = itemClickListener;
      }
      itemClickListener.delegate = onClickListener;
    } else {
      itemClickListener = null;
    }
    long rootClickFlags = dirtyFlags & 0x1000dL;
    // A locked track gets no click listener on the root layout.
    if (rootClickFlags == 0L || locked) {
      itemClickListener = null;
    }

    // One colour tints both background and image, for example colorError for an unlocked track
    // whose download failed; below API 21 neither is set.
    if ((dirtyFlags & 0x10401L) != 0L && ViewDataBinding.SDK_INT >= 21) {
      this.actionButton.setBackgroundTintList(ColorStateList.valueOf(ViewDataBinding.safeUnbox(actionButtonTint)));
      this.actionButton.setImageTintList(ColorStateList.valueOf(ViewDataBinding.safeUnbox(actionButtonTint)));
    }
    if (secondaryClickFlags != 0L) {
      this.actionButton.setOnClickListener(trackClickListener);
    }
    if ((dirtyFlags & 0x10801L) != 0L) {
      // Image and visibility are written together, so a hidden button also has its earlier image
      // replaced by null.
      this.actionButton.setImageDrawable(actionButtonDrawable);
      this.actionButton.setVisibility(VisibilityUtils.toVisibility(actionButtonVisible));
    }
    if ((dirtyFlags & 0x10081L) != 0L) {
      this.statusIcon.setImageDrawable(statusIconDrawable);
    }
    if ((dirtyFlags & 0x10101L) != 0L) {
      this.statusIcon.setVisibility(VisibilityUtils.toVisibility(statusIconVisible));
    }
    // The row is focusable only when the track is unlocked.
    if ((dirtyFlags & 0x10009L) != 0L) {
      this.rootLayout.setFocusable(rootLayoutClickable);
    }
    if (rootClickFlags != 0L) {
      View rootView = this.rootLayout;
      // setClickable must follow setOnClickListener, because attaching a listener makes the view
      // clickable; in this order a locked row ends up not clickable.
      rootView.setOnClickListener(itemClickListener);
      rootView.setClickable(rootLayoutClickable);
    }
    if ((dirtyFlags & 0x10041L) != 0L) {
      TextViewBindingAdapter.setText(this.nameView, nameText);
    }
    if ((dirtyFlags & 0x10021L) != 0L) {
      // Name and number share one text colour.
      this.nameView.setTextColor(textColor);
      this.numberView.setTextColor(textColor);
    }
    if ((dirtyFlags & 0x10201L) != 0L) {
      TextViewBindingAdapter.setText(this.timeView, timeText);
    }
    if ((dirtyFlags & 0x10011L) != 0L) {
      TextViewBindingAdapter.setText(this.numberView, numberText);
    }
  }

  /**
   * Forwards clicks to delegate; executeBindings() sets delegate to a non-null listener before
   * attaching the wrapper.
   */
  public static class TrackClickListener implements View.OnClickListener {
    public View.OnClickListener delegate;

    @Override
    public void onClick(View view) {
      delegate.onClick(view);
    }
  }

  /**
   * Same forwarding for the row; executeBindings() attaches it only when the track was found
   * unlocked.
   */
  public static class ItemClickListener implements View.OnClickListener {
    public View.OnClickListener delegate;

    @Override
    public void onClick(View view) {
      delegate.onClick(view);
    }
  }

  /**
   * No included bindings, so only this binding's own flags count.
   */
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
      // 65536 is 0x10000, the initial-bind bit, which every mask in executeBindings() includes, so the first
      // pass sets every view.
      mDirtyFlags = 65536L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the track registered in setTrack(), is observed; any other local field
    // yields false.
    switch (localFieldId) {
      case 0 :
        return onChangeTrack((TrackItemViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * Maps property ids to dirty bits. Several ids share a bit, and id 47 sets 0xfd8, which is every
   * property bit except 0x20 (text colour).
   */
  private boolean onChangeTrack(TrackItemViewModel track, int fieldId) {
    // Id 0 sets 0x1, which every track mask in executeBindings() includes, so the whole row is
    // recomputed.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 50) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 47) {
      synchronized (this) {
        mDirtyFlags |= 0xfd8L;
      }
      return true;
    }
    else if (fieldId == 58) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 83) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 85) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 29) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 30) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 27) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 88) {
      synchronized (this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 4) {
      synchronized (this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == 90) {
      synchronized (this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    else if (fieldId == 28) {
      synchronized (this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    else if (fieldId == 2) {
      synchronized (this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    // Unknown ids return false and set no bits.
    return false;
  }

  @Override
  public void setOnClickListener(View.OnClickListener onClickListener) {
    this.mOnClickListener = onClickListener;
    synchronized (this) {
      // 0x4 is in the lock mask, so the row listener is reattached or withheld on the next pass.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setTrack(TrackItemViewModel track) {
    // Local field 0 is the one onFieldChange() sends to onChangeTrack, so later property changes of this track
    // set the bits above.
    updateRegistration(0, track);
    this.mTrack = track;
    synchronized (this) {
      // 0x1 recomputes every track-derived value on the next pass, not only one property.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setSecondaryClickListener(View.OnClickListener secondaryClickListener) {
    this.mSecondaryClickListener = secondaryClickListener;
    synchronized (this) {
      // 0x2 alone refreshes only the action button's listener.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }
}
