/*
 * Declares the abstract home-screen binding. The constructor stores the mapped views and the three
 * included bindings, and points each include's mContainingBinding back at this object. Dirty
 * tracking and rebinding are left to the subclass through the abstract setters. The getters return
 * whatever was last stored, and the alias methods near the end forward to the abstract setters, so
 * a call under either name reaches the same subclass logic. Every variable stays null until a
 * setter runs.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.courses.CoursesActions;
import courses.ui.items.MediaItemViewModel;

/**
 * Base for home screen bindings. It holds the mapped views, the three included bindings, and the
 * variables that a subclass's setters store and its executeBindings reads.
 */
public abstract class FragmentCoursesBinding extends ViewDataBinding {

    public final FrameLayout mContainer;
    public final AppbarHomeBinding mAppbarHome;
    public final RecyclerView mCoursesList;
    public final DialogSignInBinding mSignInDialog;
    public final CoordinatorLayout mCoordinator;
    public final MiniPlayerBinding mMiniPlayer;
    public final FrameLayout mMiniPlayerContainer;
    public final FrameLayout mSignInContainer;
    public final SwipeRefreshLayout mRefresh;

    /**
     * Model shown by the mini player. setPlayer also registers it for property observation in the
     * subclass, so assigning this public field directly would skip both the dirty bit and the
     * observer.
     */
    public MediaItemViewModel mPlayer;

    /**
     * Receives the app bar click callbacks. It is null until setViewModel runs, and clicks that
     * arrive before then are ignored by the subclass.
     */
    public CoursesActions mViewModel;

    /**
     * These Boolean variables may be null. FragmentCoursesBindingImpl reads them with safeUnbox, which treats
     * null as false.
     */
    public Boolean mFlag;

    /**
     * Null until setHasSignIn runs. The subclass passes it on to the app bar as a Boolean without
     * unboxing it, so null reaches the include unchanged.
     */
    public Boolean mHasSignIn;

    public Boolean mIsLoading;

    /**
     * The subclass unboxes this with safeUnbox and uses the result both for the visibility and the
     * clickability of the sign-in container.
     */
    public Boolean mIsEmpty;

    public FragmentCoursesBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout container, AppbarHomeBinding appbarHome,
                                  RecyclerView coursesList, DialogSignInBinding signInDialog, CoordinatorLayout coordinator, MiniPlayerBinding miniPlayer,
                                  FrameLayout miniPlayerContainer, ProgressBar progressBar, FrameLayout signInContainer, SwipeRefreshLayout refresh) {
        // The base class needs the local field count before any subclass setter can register
        // observers, so it is passed through before the views are stored.
        super(bindingComponent, view, localFieldCount);
        this.mContainer = container;
        this.mAppbarHome = appbarHome;
        // Links each included binding to this one so its rebind requests go through the parent.
        // The null checks let construction continue when a slot is empty.
        if (this.mAppbarHome != null) {
            this.mAppbarHome.mContainingBinding = this;
        }
        this.mCoursesList = coursesList;
        this.mSignInDialog = signInDialog;
        if (this.mSignInDialog != null) {
            this.mSignInDialog.mContainingBinding = this;
        }
        this.mCoordinator = coordinator;
        this.mMiniPlayer = miniPlayer;
        if (this.mMiniPlayer != null) {
            this.mMiniPlayer.mContainingBinding = this;
        }
        this.mMiniPlayerContainer = miniPlayerContainer;
        this.mSignInContainer = signInContainer;
        this.mRefresh = refresh;
    }

    public abstract void setViewModel(CoursesActions viewModel);

    public abstract void setHasSignIn(Boolean hasSignIn);

    public abstract void setIsEmpty(Boolean empty);

    public abstract void setPlayer(MediaItemViewModel player);

    public abstract void setIsLoading(Boolean loading);

    public CoursesActions getViewModel() {
        return mViewModel;
    }

    public Boolean getHasSignIn() {
        return mHasSignIn;
    }

    public Boolean getIsEmpty() {
        return mIsEmpty;
    }

    public MediaItemViewModel getPlayer() {
        return mPlayer;
    }

    public Boolean getIsLoading() {
        return mIsLoading;
    }

    /** The names the home fragment and its listeners use for the views and variables above. */
    public RecyclerView getCoursesList() { return mCoursesList; }
    public SwipeRefreshLayout getSwipeRefresh() { return mRefresh; }
    public FrameLayout getMiniPlayerContainer() { return mMiniPlayerContainer; }
    public AppbarHomeBinding getAppbar() { return mAppbarHome; }
    /**
     * Each alias forwards to an abstract setter, so it gets that setter's dirty bit and rebind
     * request. For example, setHeaderCardMargin(true) stores true in mIsEmpty, and
     * getHeaderCardMargin then returns that same value.
     */
    public void setActions(CoursesActions actions) { setViewModel(actions); }
    public void setMiniPlayerModel(MediaItemViewModel model) { setPlayer(model); }
    public void setUserSignedIn(Boolean signedIn) { setHasSignIn(signedIn); }
    public void setHeaderCardMargin(Boolean margin) { setIsEmpty(margin); }
    public Boolean getHeaderCardMargin() { return getIsEmpty(); }
    /**
     * setMiniPlayerVisible stores its argument in mIsLoading. The subclass turns true into
     * VISIBLE, and false or null into GONE, on the mini player container.
     */
    public void setMiniPlayerVisible(Boolean visible) { setIsLoading(visible); }
}
