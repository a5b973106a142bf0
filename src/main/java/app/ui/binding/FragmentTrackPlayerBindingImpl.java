/*
 * Binds the track player screen. Each of the four setters stores its variable, sets a dirty bit
 * under the object's lock and requests a rebind. executeBindings later snapshots and clears the
 * bits and updates only the views whose bits are set. Observable view models are registered
 * through updateRegistration, so their property changes arrive in onFieldChange and set finer
 * bits, such as one per text. A full rebind from invalidateAll also invalidates the two included
 * bindings, and every pass ends by running their pending passes, so this binding, the app bar and
 * the player controls stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.courses.PlayerDestination;
import courses.ui.items.AudioPlayerViewModel;
import courses.ui.items.MediaTitleViewModel;
import app.di.util.InsetsApplier;
import com.solvotro.breakthrough.R;
import com.solvotro.breakthrough.core.courses.dtos.MediaItem;
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the media item's texts, image and course, and drives two included bindings: the player
 * controls and the app bar. Bits: 0x1 controls, 0x2 audio view model, 0x4 title view model, 0x8
 * course, 0x10 image, 0x20 title, 0x40 subtitle, 0x80 info, 0x200 full rebind.
 */
public class FragmentTrackPlayerBindingImpl extends FragmentTrackPlayerBinding {
    
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    
    public static final SparseIntArray VIEW_IDS;
    /**
     * -1 sets every bit, but the constructor's invalidateAll overwrites it with 0x200 before the
     * constructor returns.
     */
    public long dirtyFlags = -1L;
    /**
     * App bar binding from slot 6. Unlike playerControls, it is kept here rather than in the base
     * class, and it receives the course through setPresenter.
     */
    public final AppbarPlayerBinding appbarPlayer;

    static {
        // There are nine slots. The includes below fill slots 6 and 7 with child bindings rather
        // than views.
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);

        // player_controls, included under slot 0, lands in slot 7. appbar_player, included under
        // slot 5, lands in slot 6.
        INCLUDES.setIncludes(0, new String[]{"player_controls"}, new int[]{7}, new int[]{com.solvotro.breakthrough.R.layout.player_controls});
        INCLUDES.setIncludes(5, new String[]{"appbar_player"}, new int[]{6}, new int[]{R.layout.appbar_player});
        VIEW_IDS = new SparseIntArray();
        // main_container has no expression. It is found by id only so it fills slot 8.
        VIEW_IDS.put(R.id.main_container, 8);
    }
    
    public FragmentTrackPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree once and returns nine slots, which the private
        // constructor casts into fields.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDES, VIEW_IDS));
    }
    
    private FragmentTrackPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields. Ids 0 to 2 are the ones onFieldChange switches on.
        super(bindingComponent, root, 3,
                (FrameLayout) bindings[5],
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[8],
                (PlayerControlsBinding) bindings[7],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (ImageView) bindings[1],
                (TextView) bindings[4]);
        // executeBindings calls mBindingComponent for insets and image loading, so a missing
        // component is rejected here at construction rather than during a later pass.
        this.ensureBindingComponentIsNotNull(InsetsApplier.class);
        // Clearing the tags of bound views removes the markers that mapBindings used to find them.
        this.container.setTag(null);
        this.contentLayout.setTag(null);
        this.appbarPlayer = (AppbarPlayerBinding) bindings[6];
        if (appbarPlayer != null) appbarPlayer.mContainingBinding = this;
        
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.imageView.setTag(null);
        this.infoView.setTag(null);
        
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // invalidateAll runs last because it calls into appbarPlayer and playerControls, which
        // must already be assigned.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The variables are copied to locals once, so the whole pass works with one set of values.
        // If a setter runs meanwhile, its bit is set again and the next pass applies it.
        PlayerDestination course = this.course;
        NetworkImage image = this.image;
        AudioPlayerViewModel mediaViewModel = this.mediaViewModel;
        MediaTitleViewModel mediaItemViewModel = this.mediaItemViewModel;
        
        long dirtyFlagsFinal = dirtyFlags;

        // Texts fall back to "" when the view model is set but has no media item.
        java.lang.String title = null;
        // When mediaItemViewModel itself is null, all three texts stay null. Mask 0x224 is title
        // 0x20, view model 0x4 and full 0x200, so replacing the view model reloads every text.
        if ((dirtyFlagsFinal & 0x224L) != 0 && mediaItemViewModel != null) {
            // Example: with only bit 0x4 set after setMediaItem, 0x4 & 0x224 is nonzero, so the
            // title is read. The same holds for 0x244 and 0x284, so all three texts reload.
            MediaItem item = mediaItemViewModel.getMediaItem();
            title = item != null ? item.getTitle() : null;
            if (title == null) {
                title = "";
            }
        }

        // Example: a change with field id 79 sets only 0x40, so 0x40 & 0x244 reloads the subtitle,
        // while the title and info masks stay zero and those views are left alone.
        java.lang.String subTitle = null;
        if ((dirtyFlagsFinal & 0x244L) != 0 && mediaItemViewModel != null) {
            MediaItem item = mediaItemViewModel.getMediaItem();
            subTitle = item != null ? item.getSubTitle() : null;
            if (subTitle == null) {
                subTitle = "";
            }
        }

        java.lang.String info = null;
        // Field id 47 sets 0xe0, which meets all three masks (0x224, 0x244 and 0x284), so one
        // notification reloads the title, subtitle and info.
        if ((dirtyFlagsFinal & 0x284L) != 0 && mediaItemViewModel != null) {
            MediaItem item = mediaItemViewModel.getMediaItem();
            info = item != null ? item.getMediaInfo() : null;
            if (info == null) {
                info = "";
            }
        }

        // Insets and the initial not-playing state are applied only on a full rebind, never on
        // later variable changes.
        if ((dirtyFlags & 0x200L) != 0) {
            mBindingComponent.getAppBindingAdapters().applyWindowInsets(this.contentLayout, true, true, false, false);

            this.playerControls.setPlaying(false);
        }
        // course feeds both the app bar presenter and the controls' playback state, so one
        // setCourse updates both includes.
        if ((dirtyFlags & 0x208L) != 0) {
            // Example: setCourse sets 0x8, and 0x8 & 0x208 is nonzero, so both calls run. A text
            // bit such as 0x20 leaves them untouched.
            this.appbarPlayer.setPresenter(course);

            this.playerControls.setPlaybackState(course);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // Only bit 0x2 or a full rebind hands the audio view model to the controls. Both
            // setViewModel and a field id 0 change on that model set 0x2.
            this.playerControls.setViewModel(mediaViewModel);
        }

        if ((dirtyFlags & 0x224L) != 0) {
            // When the title view model is null, title stays null and is still written, so the
            // view is cleared rather than keeping its old text.
            TextViewBindingAdapter.setText(this.titleView, title);
        }

        if ((dirtyFlags & 0x244L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subTitle);
        }

        // Example: setImage sets 0x10, and 0x10 & 0x210 is nonzero, so the image reloads. Course
        // or text changes never reach this call.
        if ((dirtyFlags & 0x210L) != 0) {
            // The image reloads only on the image bit or a full rebind.
            mBindingComponent.getImageBindingAdapters().setImageUrl(imageView, null, image,
                    null, 0, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), R.drawable.course_item_background),
                    0f, 0f, false, false, false, null, null);
        }

        // The info text follows the same rule as the title. A null view model clears it, and a
        // null media info shows an empty string.
        if ((dirtyFlags & 0x284L) != 0) {
            TextViewBindingAdapter.setText(this.infoView, info);
        }
        // The includes run their pending passes inside this one. After executePendingBindings on
        // this binding, both children are current as well.
        executeBindingsOn(appbarPlayer);
        executeBindingsOn(playerControls);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports work pending if this binding or either include has any.
            if(dirtyFlags != 0) {
                return true;
            }
        }
        // The includes are asked only after the lock is released, so their own locks are never
        // taken while this one is held.
        if(appbarPlayer.hasPendingBindings()) {
            return true;
        }
        if(playerControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR drops the finer bits, since 0x200 already covers
            // every view.
            dirtyFlags = 0x200;
        }
        // Invalidating the includes too makes a full rebind reach them as well.
        appbarPlayer.invalidateAll();
        playerControls.invalidateAll();
        // requestRebind comes after the includes are invalidated, so the pass it schedules finds
        // their flags set when it calls executeBindingsOn.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch(localFieldId) {
            case 0 :
                // Ids match updateRegistration: 1 is the audio view model and 2 is the title view
                // model. Returning true makes ViewDataBinding schedule a rebind.
                return onChangePlayerControls((PlayerControlsBinding) object, fieldId);
            case 1 :
                return onChangeMediaViewModel((AudioPlayerViewModel) object, fieldId);
            case 2 :
                return onChangeMediaItemViewModel((MediaTitleViewModel) object, fieldId);
        }
        // Unknown ids return false, which tells ViewDataBinding not to rebind.
        return false;
    }
    private boolean onChangePlayerControls(PlayerControlsBinding PlayerControls, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any field id other than 0 from the audio view model is ignored, so only a whole-object
     * change reaches the controls.
     */
    private boolean onChangeMediaViewModel(AudioPlayerViewModel MediaViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaItemViewModel(MediaTitleViewModel MediaItemViewModel, int fieldId) {
        // Id 0 means the whole object changed and sets the view-model bit, which refreshes all
        // three texts. 85 refreshes the title (0x20), 79 the subtitle (0x40) and 89 the info
        // (0x80). 47 sets 0xe0, which is all three.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 89) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    dirtyFlags |= 0xe0L;
            }
            return true;
        }
        return false;
    }


    /**
     * Unlike the view model setters, image and course are plain values with no observer
     * registration, so only calling the setter again updates the view.
     */
    @Override
    public void setImage(NetworkImage image) {
        this.image = image;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AudioPlayerViewModel viewModel) {
        // Registering under id 1 moves the observer to the new view model, so changes on the old
        // one no longer reach this binding.
        updateRegistration(1, viewModel);
        this.mediaViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        // super.requestRebind schedules the pass. Several setter calls made before it runs share
        // one executeBindings, with all their bits combined.
        super.requestRebind();
    }

    @Override
    public void setMediaItem(MediaTitleViewModel mediaItem) {
        // Same as above, under id 2, for the title view model.
        updateRegistration(2, mediaItem);
        this.mediaItemViewModel = mediaItem;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Example: calling setCourse and then setImage leaves 0x18, so the next pass updates the app
     * bar, the controls' playback state and the image, but no text.
     */
    @Override
    public void setCourse(PlayerDestination course) {
        this.course = course;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
}
