/*
 * Drives a mini player bar: a thumbnail, a title, a subtitle made from the track number and media
 * info, a play or pause icon, and a tinted play button. setModel(), setStatus() and
 * onFieldChange() only OR bits into dirtyFlags under the lock and request a rebind;
 * executeBindings() later consumes the bits and rewrites only the matching views. Clicks on
 * playButton and icon go through PositionClickListener with ids 1 and 2 back into onItemClick(),
 * which calls the current status listener. Insets and images come from adapters on the binding
 * component, which the constructor requires.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import courses.ui.items.MediaItemViewModel;
import app.player.callbacks.PlaybackListener;
import app.di.util.InsetsApplier;
import app.ui.click.PositionClickListener;
import com.solvotro.breakthrough.R;
import com.solvotro.breakthrough.core.courses.dtos.MediaItem;
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a MediaItemViewModel (model) and a PlaybackListener (status) to the mini player views.
 * Each dirty bit guards one group of view writes, and bit 1024 marks the full first pass.
 */
public class MiniPlayerBindingImpl extends MiniPlayerBinding implements PositionClickListener.OnItemClickCallback {

    /**
     * Bits: 1 whole model, 2 status, 4 insets, 8 thumbnail, 16 tint, 32 title, 64 subtitle, 128
     * icon, 1024 full pass.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final ImageView thumbnail;
    public final View playButton;

    /**
     * Both click listeners are built once in the constructor and attached on each full pass.
     */
    public final View.OnClickListener playClickListener;
    public final View.OnClickListener skipClickListener;

    public MiniPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View viewRoot) {
        // The root maps six views. Slots 3, 4 and 5 go to the superclass views.
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 6, null, null));
    }

    // The views are mapped once and handed to the superclass and to this class.
    private MiniPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {
        // One local field, the model, is declared; slot 5 becomes icon, 3 titleView and 4
        // subtitleView.
        super(bindingComponent, viewRoot, 1, (ImageView) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
        // executeBindings() calls getAppBindingAdapters() and getImageBindingAdapters() on
        // mBindingComponent, so the component is checked here.
        ensureBindingComponentIsNotNull(InsetsApplier.class);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.playButton = (View) bindings[2];
        this.playButton.setTag(null);
        this.icon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root view under the dataBinding tag key.
        viewRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids 1 and 2 come back through onItemClick.
        this.playClickListener = new PositionClickListener(this, 1);
        this.skipClickListener = new PositionClickListener(this, 2);
        // Replaces the initial -1 with 1024 so that the first executeBindings() writes every view.
        invalidateAll();
    }

    /**
     * Id 1 (playButton) calls onMiniPlayerClicked and id 2 (icon) calls onPlay. Status is read at click time,
     * so with no status a click does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        if (sourceId == 1) {
            PlaybackListener playbackListener = this.status;
            if (playbackListener != null) {
                playbackListener.onMiniPlayerClicked();
            }
        } else if (sourceId == 2) {
            PlaybackListener playbackListener = this.status;
            if (playbackListener != null) {
                playbackListener.onPlay();
            }
        }
    }

    /**
     * Takes and clears the flags under the lock, so a change made during this pass sets fresh bits
     * for the next one. Each mask is 1024 plus the bits that feed it; for example, the title uses
     * 1057 = 1024 + 32 + 1.
     */
    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The model is read once, so the whole pass uses one instance even if setModel() runs
        // meanwhile.
        MediaItemViewModel mediaItemViewModel = this.model;
        int tintColor;
        NetworkImage networkImage;
        String subtitle;
        Drawable iconDrawable;
        String title;
        // 2041 is the union of all model-derived masks. Bit 2 (status) is left out because no view
        // here reads it.
        if ((flags & 2041L) != 0) {
            // The thumbnail image is read only for bits 8, 1 or 1024, and is null without a model.
            if ((flags & 1033L) == 0 || mediaItemViewModel == null) {
                networkImage = null;
            } else {
                networkImage = mediaItemViewModel.getImage();
            }
            if ((flags & 1057L) == 0 || mediaItemViewModel == null) {
                title = null;
            } else {
                MediaItem mediaItem = mediaItemViewModel.getMediaItem();
                // The title comes from the model's MediaItem, so a model with no MediaItem also
                // shows "".
                String itemTitle = mediaItem != null ? mediaItem.getTitle() : null;
                // A missing title becomes "", while a missing model gives null.
                title = itemTitle == null ? "" : itemTitle;
            }
            // Pause icon while the model is active, play icon otherwise, both loaded from the
            // model's context.
            if ((flags & 1153L) != 0 && mediaItemViewModel != null) {
                if (mediaItemViewModel.isActive()) {
                    iconDrawable = androidx.core.content.ContextCompat.getDrawable(mediaItemViewModel.getContext(), R.drawable.ic_pause_miniplayer);
                } else {
                    iconDrawable = androidx.core.content.ContextCompat.getDrawable(mediaItemViewModel.getContext(), R.drawable.ic_play_miniplayer);
                }
            } else {
                iconDrawable = null;
            }
            if ((flags & 1089L) == 0 || mediaItemViewModel == null) {
                subtitle = null;
            } else {
                // Example: trackNumber 3 and mediaInfo "12 min" give "3. 12 min". A trackNumber of
                // 0 or less drops the prefix, and a null mediaInfo adds nothing.
                StringBuilder sb = new StringBuilder();
                MediaItem currentItem = mediaItemViewModel.getMediaItem();
                // A missing MediaItem counts as track number 0, so no prefix is added.
                long trackNumber = currentItem != null ? currentItem.getTrackNumber() : 0L;
                String trackPrefix;
                if (trackNumber > 0L) {
                    MediaItem numberedItem = mediaItemViewModel.getMediaItem();
                    // The item is read again here; if it is null at this point the prefix is
                    // empty.
                    trackPrefix = numberedItem != null ? numberedItem.getTrackNumber() + ". " : null;
                    if (trackPrefix == null) {
                        trackPrefix = "";
                    }
                } else {
                    trackPrefix = "";
                }
                sb.append(trackPrefix);
                MediaItem infoItem = mediaItemViewModel.getMediaItem();
                String mediaInfo = infoItem != null ? infoItem.getMediaInfo() : null;
                if (mediaInfo == null) {
                    mediaInfo = "";
                }
                sb.append(mediaInfo);
                subtitle = sb.toString();
            }
            if ((flags & 1041L) != 0 && mediaItemViewModel != null) {
                // The int from getThemeColor() is used directly as the tint color.
                tintColor = mediaItemViewModel.getThemeColor();
            } else {
                tintColor = 0;
            }
        } else {
            // Reached when only bits 2 or 4 are set; none of these defaults is written, because
            // every value write below tests a mask inside 2041.
            tintColor = 0;
            iconDrawable = null;
            title = null;
            subtitle = null;
            networkImage = null;
        }
        // Neither onFieldChange() nor the setters set bit 4, so the insets are applied only on the pass after
        // invalidateAll().
        if ((flags & 1028L) != 0) {
            // Insets are applied to the root layout through the app adapters of the binding
            // component.
            mBindingComponent.getAppBindingAdapters().applyWindowInsets(this.rootLayout, false, false, true, true);
        }
        if ((flags & 1033L) != 0) {
            // The thumbnail goes through the image adapter; without a model null is passed as the
            // image.
            mBindingComponent.getImageBindingAdapters().setImageUrl(this.thumbnail, null, networkImage, null, 0, null, 0.0f, 0.0f, false, false, false, null, null);
        }
        // setBackgroundTintList exists from API 21; older devices keep the default tint.
        if ((flags & 1041L) != 0 && ViewDataBinding.SDK_INT >= 21) {
            // Without a model, tint 0 is used.
            this.playButton.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        }
        // Listeners are attached only on the full pass, because they read status when clicked.
        if ((flags & 1024L) != 0) {
            this.playButton.setOnClickListener(this.playClickListener);
            this.icon.setOnClickListener(this.skipClickListener);
        }
        if ((flags & 1153L) != 0) {
            // The icon drawable is null when there is no model.
            this.icon.setImageDrawable(iconDrawable);
        }
        if ((flags & 1057L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((flags & 1089L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit, including 2 from setStatus() alone, counts as pending.
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Used at construction to request the full first pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops other pending bits; 1024 is in every mask, so no view is skipped.
            this.dirtyFlags = 1024L;
        }
        requestRebind();
    }

    /**
     * Maps model property ids to dirty bits. Only local field 0, the model registered in setModel,
     * is observed. Id 0 marks the whole model, 47 refreshes tint, title and subtitle (16 + 32 +
     * 64), and 60 and 62 both refresh the icon.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        MediaItemViewModel mediaItemViewModel = (MediaItemViewModel) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                this.dirtyFlags |= 112;
            }
            return true;
        } else if (fieldId == 84) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 85) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 89) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (fieldId != 62) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
    }

    /**
     * Registers observation on the new model before storing it, so onFieldChange() receives its changes. Bit 1
     * then recomputes every model-derived view.
     */
    @Override
    public void setModel(MediaItemViewModel mediaItemViewModel) {
        updateRegistration(0, mediaItemViewModel);
        this.model = mediaItemViewModel;
        synchronized (this) {
            // Bit 1 is in every model mask, so all model-derived views are rewritten, but insets
            // and listeners are not.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Bit 2 only triggers a rebind; clicks read the new listener directly.
     */
    @Override
    public void setStatus(PlaybackListener playbackListener) {
        this.status = playbackListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
}
