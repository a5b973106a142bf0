/*
 * Declares the course-info screen's binding contract. The constructor stores the collapsing app
 * bar, list, image, container and two included bindings, and links each include back to this
 * binding. A subclass implements the three setters that fill mSection, mLesson and mViewModel, and
 * the getters read those fields. Four more accessors return the AppBarLayout, the
 * CoordinatorLayout, the ImageView and the player controls under other names.
 */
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
import app.courses.CourseInfoActions;
import courses.ui.items.AudioPlayerViewModel;
import courses.ui.items.CourseItemState;

/**
 * Base for a collapsing-toolbar page with two included bindings, a list and an image. Subclasses
 * implement the three setters.
 */
public abstract class FragmentCourseInfoBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final AppbarCollapsingBinding collapsingInclude;
    /**
     * Written by setSection. It stays null until that setter runs.
     */
    public CourseItemState mSection;
    public final View spacer;
    public final CollapsingToolbarLayout toolbar;
    /**
     * Receives the constructor's title argument.
     */
    public final TextView titleText;
    public final RecyclerView list;
    /**
     * Receives the coordinatorLayout argument and is also returned by getMainContainer.
     */
    public final CoordinatorLayout root;
    public AudioPlayerViewModel mLesson;
    public final PlayerControlsBinding playerControls;
    public CourseInfoActions mViewModel;
    public final FrameLayout container;
    /**
     * Also returned by getBackground. That method does not clash with View.getBackground, because
     * this class extends ViewDataBinding rather than View.
     */
    public final ImageView image;

    /**
     * The Material AppBarLayout is stored as appBar. The AppbarCollapsingBinding is stored as collapsingInclude and
     * the PlayerControlsBinding as playerControls.
     */
    public FragmentCourseInfoBinding(Object bindingComponent, View view, int localFieldCount, AppBarLayout appBarLayout, AppbarCollapsingBinding collapsingInclude,
                                   View spacer, CollapsingToolbarLayout toolbar, TextView title, RecyclerView list,
                                   CoordinatorLayout coordinatorLayout, PlayerControlsBinding playerControls, FrameLayout container,
                                   ImageView image) {
        super(bindingComponent, view, localFieldCount);
        this.appBar = appBarLayout;
        this.collapsingInclude = collapsingInclude;
        // Either included binding may be null. Each gets this binding as its mContainingBinding back-reference only
        // when it is present.
        if (this.collapsingInclude != null) {
            this.collapsingInclude.mContainingBinding = this;
        }
        this.spacer = spacer;
        this.toolbar = toolbar;
        this.titleText = title;
        this.list = list;
        this.root = coordinatorLayout;
        this.playerControls = playerControls;
        if (this.playerControls != null) {
            this.playerControls.mContainingBinding = this;
        }
        this.container = container;
        this.image = image;
    }

    public abstract void setSection(CourseItemState section);

    public abstract void setLesson(AudioPlayerViewModel audioPlayerViewModel);

    public abstract void setViewModel(CourseInfoActions playerView);

    public CourseItemState getSection() {
        return mSection;
    }

    public AudioPlayerViewModel getLesson() {
        return mLesson;
    }

    public CourseInfoActions getViewModel() {
        return mViewModel;
    }

    public AppBarLayout getAppBarLayout() { return appBar; }

    public CoordinatorLayout getMainContainer() { return root; }

    public ImageView getBackground() { return image; }

    /**
     * Returns the same object as the playerControls field, which may be null for a layout without
     * that include.
     */
    public PlayerControlsBinding getPlayer() { return playerControls; }
}
