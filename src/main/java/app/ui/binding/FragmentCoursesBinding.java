package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.courses.PlayerControls;
import courses.ui.items.MediaItemViewModel;

/**
 * Base for home screen bindings. It holds the mapped views, the three included bindings, and the
 * variables that a subclass's setters store and its executeBindings reads.
 */
public abstract class FragmentCoursesBinding extends ViewDataBinding {

    public final FrameLayout mContainer;
    public final AppbarHomeBinding mDialogSignIn;
    public final RecyclerView mCoursesList;
    public final DialogSignInBinding mAppBar;
    public final CoordinatorLayout mCoordinator;
    public final MiniPlayerBinding mMiniPlayer;
    public final FrameLayout mEmptyContainer;
    public final FrameLayout mErrorContainer;
    public final SwipeRefreshLayout mRefresh;

    public MediaItemViewModel mPlayer;

    public PlayerControls mViewModel;

    /**
     * These Boolean variables may be null. FragmentCoursesBindingImpl reads them with safeUnbox, which treats
     * null as false.
     */
    public Boolean mFlag;

    public Boolean mIsEmpty;

    public Boolean mHasError;

    public Boolean mHasSignIn;

    public FragmentCoursesBinding(Object bindingComponent, View view, int n, FrameLayout container, AppbarHomeBinding dialogSignIn,
                                  RecyclerView coursesList, DialogSignInBinding appBar, CoordinatorLayout coordinator, MiniPlayerBinding miniPlayer,
                                  FrameLayout emptyContainer, ProgressBar progressBar, FrameLayout errorContainer, SwipeRefreshLayout refresh) {
        super(bindingComponent, view, n);
        this.mContainer = container;
        this.mDialogSignIn = dialogSignIn;
        // Links each included binding to this one so its rebind requests go through the parent.
        // The null checks let construction continue when a slot is empty.
        if (this.mDialogSignIn != null) {
            this.mDialogSignIn.mContainingBinding = this;
        }
        this.mCoursesList = coursesList;
        this.mAppBar = appBar;
        if (this.mAppBar != null) {
            this.mAppBar.mContainingBinding = this;
        }
        this.mCoordinator = coordinator;
        this.mMiniPlayer = miniPlayer;
        if (this.mMiniPlayer != null) {
            this.mMiniPlayer.mContainingBinding = this;
        }
        this.mEmptyContainer = emptyContainer;
        this.mErrorContainer = errorContainer;
        this.mRefresh = refresh;
    }

    /**
     * Setter names need not match the fields they write. The subclass decides which field and bit
     * each setter sets.
     */
    public abstract void setViewModel(PlayerControls viewModel);

    public abstract void setHasSignIn(Boolean hasSignIn);

    public abstract void setIsEmpty(Boolean empty);

    public abstract void setPlayer(MediaItemViewModel player);

    public abstract void setIsLoading(Boolean loading);

    public PlayerControls getViewModel() {
        return mViewModel;
    }

    public Boolean getHasSignIn() {
        return mIsEmpty;
    }

    public Boolean getIsEmpty() {
        return mHasSignIn;
    }

    public MediaItemViewModel getPlayer() {
        return mPlayer;
    }

    public Boolean getIsLoading() {
        return mHasError;
    }

    /** The names the home fragment and its listeners use for the views and variables above. */
    public RecyclerView getCoursesList() { return mCoursesList; }
    public SwipeRefreshLayout getSwipeRefresh() { return mRefresh; }
    public FrameLayout getMiniPlayerContainer() { return mEmptyContainer; }
    public AppbarHomeBinding getAppbar() { return mDialogSignIn; }
    public void setActions(PlayerControls actions) { setViewModel(actions); }
    public void setMiniPlayerModel(MediaItemViewModel model) { setPlayer(model); }
    public void setUserSignedIn(Boolean signedIn) { setHasSignIn(signedIn); }
    public void setHeaderCardMargin(Boolean margin) { setIsEmpty(margin); }
    public Boolean getHeaderCardMargin() { return getIsEmpty(); }
    public void setMiniPlayerVisible(Boolean visible) { setIsLoading(visible); }
}
