/*
 * Implements the home-screen binding around a long of dirty bits. Setters and observed player
 * changes OR bits in under the object lock and request a rebind. executeBindings later takes a
 * snapshot of the bits, clears them, and pushes only the views whose masks intersect the snapshot.
 * The three included bindings are fed in the same pass and then executed in the order app bar,
 * dialog, mini player. Clicks from the app bar arrive through PositionClickListener with a small
 * id and are routed to the view model. On full invalidation, mBindingComponent's adapters apply
 * window insets once.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvotro.breakthrough.R;

import app.courses.CoursesActions;
import courses.ui.items.MediaItemViewModel;
import app.ui.click.PositionClickListener;
import app.di.util.InsetsApplier;
import app.di.util.VisibilityUtils;

/**
 * Binds the home screen. The bits are 0x1 player replaced or changed as a whole, 0x400 player
 * property 84 or 47, 0x10 mIsLoading, 0x80 mHasSignIn, 0x100 mIsEmpty, 0x200 view model, and 0x1000
 * full invalidation.
 */
public class FragmentCoursesBindingImpl extends FragmentCoursesBinding implements PositionClickListener.OnItemClickCallback {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // There are 10 slots. dialog_sign_in inside view 4 lands in slot 7, appbar_home inside
        // view 3 in slot 6, and mini_player inside view 5 in slot 8. progress_bar has only an id
        // and gets slot 9.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(4, new String[]{"dialog_sign_in"}, new int[]{7}, new int[]{R.layout.dialog_sign_in});
        INCLUDES.setIncludes(3, new String[]{"appbar_home"}, new int[]{6}, new int[]{R.layout.appbar_home});
        INCLUDES.setIncludes(5, new String[]{"mini_player"}, new int[]{8}, new int[]{R.layout.mini_player});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.progress_bar, 9);
    }
    public final View.OnClickListener mStopListener;
    public final View.OnClickListener mNextListener;
    public final View.OnClickListener mPauseListener;
    /**
     * Starts at -1 so every bit is set. The constructor's invalidateAll then narrows it to 0x1000,
     * and because every mask includes 0x1000, both values bind the same views on the first pass.
     */
    public long mDirtyFlags = -1L;


    public FragmentCoursesBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // mapBindings walks the view tree into a 10-entry array using INCLUDES and VIEWS_WITH_IDS.
        // The private constructor then casts its entries by slot.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, FragmentCoursesBindingImpl.INCLUDES, FragmentCoursesBindingImpl.VIEWS_WITH_IDS));
    }


    private FragmentCoursesBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slot 6 (appbar_home) becomes mAppbarHome and slot 7 (dialog_sign_in) becomes mSignInDialog.
        // The 4 observable slots match the cases in onFieldChange.
        super(bindingComponent, view, 4, (FrameLayout) array[3], (AppbarHomeBinding) array[6], (RecyclerView) array[2], (DialogSignInBinding) array[7], (CoordinatorLayout) array[0], (MiniPlayerBinding) array[8], (FrameLayout) array[5], (ProgressBar) array[9], (FrameLayout) array[4], (SwipeRefreshLayout) array[1]);
        // A missing binding component fails here at construction, not at the first bind, which
        // dereferences it.
        this.ensureBindingComponentIsNotNull(InsetsApplier.class);
        this.mContainer.setTag(null);
        this.mCoursesList.setTag(null);
        this.mCoordinator.setTag(null);
        this.mMiniPlayerContainer.setTag(null);
        this.mSignInContainer.setTag(null);
        this.mRefresh.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids 1 to 3 select the branch in onItemClick: 1 is next, 2 is pause, 3 is stop.
        this.mStopListener = new PositionClickListener(this, 3);
        this.mNextListener = new PositionClickListener(this, 1);
        this.mPauseListener = new PositionClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(final int position, final View view) {
        // A click with an unknown id, or before a view model is set, does nothing.
        switch (position) {
            default: {
                break;
            }
            case 3: {
                // Each case reads mViewModel into a local once, so the null check and the call see
                // the same reference even if setViewModel runs on another thread.
                final CoursesActions mViewModel = this.mViewModel;
                if (mViewModel != null) {
                    mViewModel.onProfileClicked();
                    return;
                }
                break;
            }
            case 2: {
                final CoursesActions mViewModel2 = this.mViewModel;
                if (mViewModel2 != null) {
                    mViewModel2.onSignInClicked();
                    return;
                }
                break;
            }
            case 1: {
                final CoursesActions mViewModel3 = this.mViewModel;
                if (mViewModel3 != null) {
                    mViewModel3.onSyncClicked();
                    return;
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // All variables are copied to locals before any view is touched. A setter that runs during
        // this pass sets its bit again after the clear, so its value is applied on the next pass.
        Boolean mIsLoading = this.mIsLoading;
        Boolean mHasSignIn = this.mHasSignIn;
        Boolean mIsEmpty = this.mIsEmpty;
        MediaItemViewModel mPlayer = this.mPlayer;
        CoursesActions mViewModel = this.mViewModel;
        // 0x1010 is the loading bit 0x10 combined with the full-invalidation bit 0x1000. Each
        // change mask below follows the same pattern of one change bit plus 0x1000.
        long loadingChanged = dirtyFlags & 0x1010L;
        int branchFlag = 0;
        int visibility;
        if (loadingChanged != 0L) {
            // safeUnbox turns a null mIsLoading into false, which hides the mini player container.
            boolean booleanUnbox = ViewDataBinding.safeUnbox(mIsLoading);
            if (loadingChanged != 0L) {
                if (booleanUnbox) {
                    // 16384 (0x4000) or 8192 (0x2000) is ORed into the local copy only. No mask
                    // later in this method tests either bit, so the choice does not alter what is
                    // pushed.
                    branchFlag = 16384;
                } else {
                    branchFlag = 8192;
                }
                dirtyFlags |= branchFlag;
            }
            // true shows the container (VISIBLE, 0) and false hides it (GONE, 8). When
            // loadingChanged is 0, the default 0 is never applied, because the setVisibility below
            // uses the same mask.
            if (!booleanUnbox) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
        } else {
            visibility = View.VISIBLE;
        }
        // Sign-in and empty state pair 0x80 and 0x100 with 0x1000 in the same way. isEmpty keeps
        // false when its mask is clear, but in that case it is also never applied.
        final long signInChanged = dirtyFlags & 0x1080L;
        final long emptyChanged = dirtyFlags & 0x1100L;
        boolean isEmpty = false;
        if (emptyChanged != 0L) {
            isEmpty = ViewDataBinding.safeUnbox(mIsEmpty);
        }
        int duration = 0;
        // 0x1C01 covers 0x1000, 0x800, 0x400 and 0x1, while the inner test 0x1401 leaves out
        // 0x800. No code in this binding sets 0x800, so the two tests agree. Example: a player
        // property 84 change sets 0x400, which matches 0x1401, so getThemeColor is read again from
        // the same player.
        if ((dirtyFlags & 0x1C01L) != 0L) {
            // Without a player the colour stays 0, which ColorDrawable draws fully transparent.
            if ((dirtyFlags & 0x1401L) != 0L && mPlayer != null) {
                duration = mPlayer.getThemeColor();
            }
        }
        final long viewModelChanged = dirtyFlags & 0x1200L;
        // Bit 0x1000 is only set by invalidateAll: bindings that never change.
        if ((dirtyFlags & 0x1000L) != 0L) {
            this.mBindingComponent.getAppBindingAdapters().applyWindowInsets(this.mContainer, true, false, false, false);
            // Through the ids given in the constructor, back triggers next, next triggers pause,
            // and close triggers stop.
            this.mAppbarHome.setBackClickListener(this.mNextListener);
            this.mAppbarHome.setNextClickListener(this.mPauseListener);
            this.mAppbarHome.setCloseClickListener(this.mStopListener);
            // The title is read from resources only on full invalidation.
            this.mAppbarHome.setTitle(this.mRoot.getResources().getString(R.string.my_courses));
            // The insets calls differ only in which flag is true: mContainer and mRefresh pass
            // true in the first position, and mCoursesList and mMiniPlayerContainer pass true in
            // the second.
            this.mBindingComponent.getAppBindingAdapters().applyWindowInsets(this.mCoursesList, false, true, false, false);
            // The dialog is marked selected only on full invalidation, never from a setter.
            this.mSignInDialog.setSelected(true);
            this.mBindingComponent.getAppBindingAdapters().applyWindowInsets(this.mMiniPlayerContainer, false, true, false, false);
            this.mBindingComponent.getAppBindingAdapters().applyWindowInsets(this.mRefresh, true, false, false, false);
        }
        if (signInChanged != 0L) {
            // mHasSignIn is passed on as a Boolean that may be null, without unboxing here.
            this.mAppbarHome.setVisible(mHasSignIn);
        }
        if (viewModelChanged != 0L) {
            // The same view model goes to both the dialog and the mini player, so one setViewModel
            // call updates both in a single pass.
            this.mSignInDialog.setPresenter(mViewModel);
            this.mMiniPlayer.setStatus(mViewModel);
        }
        if ((dirtyFlags & 0x1001L) != 0x0L) {
            // The mini player model follows only bit 0x1 and 0x1000. A player property 84 or 47
            // change (0x400) therefore refreshes only the background, not this call.
            this.mMiniPlayer.setModel(mPlayer);
        }
        if ((dirtyFlags & 0x1401L) != 0x0L) {
            // The player's duration is used as an ARGB colour for the background.
            this.mMiniPlayerContainer.setBackground(new ColorDrawable(duration));
        }
        if ((dirtyFlags & 0x1010L) != 0x0L) {
            this.mMiniPlayerContainer.setVisibility(visibility);
        }
        if (emptyChanged != 0L) {
            // Clickability follows the same flag as visibility.
            this.mSignInContainer.setClickable(isEmpty);
            this.mSignInContainer.setVisibility(VisibilityUtils.toVisibility(isEmpty));
        }
        // Included bindings run after this binding's own pushes, so the values just set on them
        // are applied within the same pass.
        executeBindingsOn(this.mAppbarHome);
        executeBindingsOn(this.mSignInDialog);
        executeBindingsOn(this.mMiniPlayer);
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only the read of the flags. The includes are queried outside it and take
        // their own locks.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mAppbarHome.hasPendingBindings()) {
            return true;
        }
        if (this.mSignInDialog.hasPendingBindings()) {
            return true;
        }
        if (this.mMiniPlayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is 0x1000. Every mask includes it, so overwriting pending bits loses no update.
            this.mDirtyFlags = 4096L;
        }
        // Each include is invalidated too, so a full rebind here also fully rebinds the app bar,
        // the dialog and the mini player.
        this.mAppbarHome.invalidateAll();
        this.mSignInDialog.invalidateAll();
        this.mMiniPlayer.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                    return true;
                }
                if (fieldId == 84) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1024L;
                    }
                    return true;
                }
                if (fieldId == 47) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1024L;
                    }
                    return true;
                }
                return changed;
            }
            // Slots 1 to 3 set 0x2, 0x4 and 0x8. No mask in executeBindings tests these bits, so
            // they only make hasPendingBindings report true until the next pass clears them.
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
    }

    @Override
    public void setViewModel(CoursesActions mViewModel) {
        // The view model is not registered; only this setter triggers its rebind.
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        // 37 is the property id handed to observers of this binding. The other setters pass 44,
        // 45, 54 and 55 the same way, separate from the dirty bits.
        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setHasSignIn(Boolean mHasSignIn) {
        this.mHasSignIn = mHasSignIn;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setIsEmpty(Boolean mIsEmpty) {
        this.mIsEmpty = mIsEmpty;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setPlayer(MediaItemViewModel mPlayer) {
        // Registering first moves the observer from the old player to the new one, so the new
        // player's property changes arrive in onFieldChange as slot 0.
        this.updateRegistration(0, mPlayer);
        // The field is written after registration but before the dirty bit is set, so the pass
        // triggered by requestRebind reads the new player.
        this.mPlayer = mPlayer;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setIsLoading(Boolean mIsLoading) {
        // Passing null counts as false here, so executeBindings then hides the mini player
        // container.
        this.mIsLoading = mIsLoading;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(55);
        super.requestRebind();
    }
}
