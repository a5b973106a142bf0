package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import app.courses.PlayerView2;
import courses.ui.items.AudioPlayerViewModel;
import courses.ui.items.CourseItemState;

/**
 * Base for a collapsing-toolbar page with two included bindings, a list and an image. Subclasses
 * implement the three setters.
 */
public abstract class FragmentCourseInfoBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final AppbarCollapsingBinding mIncluded;
    public CourseItemState mSection;
    public final View spacer;
    public final CollapsingToolbarLayout toolbar;
    public final TextView titleText;
    public final RecyclerView list;
    public final CoordinatorLayout root;
    public AudioPlayerViewModel mLesson;
    public final PlayerControlsBinding mToolbarBinding;
    public PlayerView2 mViewModel;
    public final FrameLayout container;
    public final ImageView image;

    /**
     * The Material AppBarLayout is stored as appBar. The AppbarCollapsingBinding is stored as mIncluded and
     * the PlayerControlsBinding as mToolbarBinding.
     */
    public FragmentCourseInfoBinding(Object object, View view, int index, AppBarLayout appBarLayout, AppbarCollapsingBinding appBar,
                                   View view2, CollapsingToolbarLayout toolbar, TextView title, RecyclerView list,
                                   CoordinatorLayout coordinatorLayout, PlayerControlsBinding toolbar1, FrameLayout container,
                                   ImageView image) {
        super(object, view, index);
        this.appBar = appBarLayout;
        this.mIncluded = appBar;
        // Either included binding may be null. Each gets this binding as its mContainingBinding back-reference only
        // when it is present.
        if (this.mIncluded != null) {
            this.mIncluded.mContainingBinding = this;
        }
        this.spacer = view2;
        this.toolbar = toolbar;
        this.titleText = title;
        this.list = list;
        this.root = coordinatorLayout;
        this.mToolbarBinding = toolbar1;
        if (this.mToolbarBinding != null) {
            this.mToolbarBinding.mContainingBinding = this;
        }
        this.container = container;
        this.image = image;
    }

    public abstract void setSection(CourseItemState section);

    public abstract void setLesson(AudioPlayerViewModel audioPlayerViewModel);

    public abstract void setViewModel(PlayerView2 playerView);

    public CourseItemState getSection() {
        return mSection;
    }

    public AudioPlayerViewModel getLesson() {
        return mLesson;
    }

    public PlayerView2 getViewModel() {
        return mViewModel;
    }

    public AppBarLayout getAppBarLayout() { return appBar; }

    public CoordinatorLayout getMainContainer() { return root; }

    public ImageView getBackground() { return image; }

    public PlayerControlsBinding getPlayer() { return mToolbarBinding; }
}
