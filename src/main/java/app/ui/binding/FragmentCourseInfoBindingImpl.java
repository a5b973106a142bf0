/*
 * Binds the course detail screen and handles the click on its error panel. The lesson and section
 * setters move the observer registration to the new object, so property changes from those objects
 * reach onFieldChange, which maps field ids to dirty bits. The view model is stored without being
 * observed. executeBindings snapshots and clears the bits, derives the image, course name and
 * subtitle from the section, sets them on the views and the three included bindings, and then
 * flushes those children. invalidateAll sets 0x200 and invalidates each child, and
 * hasPendingBindings checks the local bits before asking the children.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solvotro.breakthrough.R;
import com.solvotro.breakthrough.core.courses.dtos.CourseDto;
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage;

import app.courses.CourseInfoActions;
import courses.ui.items.AudioPlayerViewModel;
import courses.ui.items.CourseItemState;
import app.ui.click.PositionClickListener;
import app.di.util.InsetsApplier;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the course detail screen. Each setter sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then pushes only the values whose bits are set. The bits are 0x2 lesson, 0x4
 * section replaced, 0x10 view model, 0x20/0x40/0x80 section image/subtitle/course name, and 0x200
 * full invalidation.
 */
public class FragmentCourseInfoBindingImpl extends FragmentCourseInfoBinding implements PositionClickListener.OnItemClickCallback {

    /**
     * Filled in the static block before any instance maps its views.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The mapped array has 11 slots. The includes sit inside views 0, 2 and 3, and their
        // bindings land in slots 7, 5 and 6.
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(0, new String[]{"player_controls"}, new int[]{7}, new int[]{R.layout.player_controls});
        INCLUDES.setIncludes(2, new String[]{"part_error"}, new int[]{5}, new int[]{R.layout.part_error});
        INCLUDES.setIncludes(3, new String[]{"appbar_collapsing"}, new int[]{6}, new int[]{R.layout.appbar_collapsing});
        // Views that have an id but no expressions get slots 8 to 10, after the included layouts.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.background_overlay, 8);
        VIEWS_WITH_IDS.put(R.id.list, 9);
        VIEWS_WITH_IDS.put(R.id.app_bar_layout, 10);
    }
    /**
     * The included error panel binding from slot 5. It is held only in this subclass and receives
     * the click listener and the section subtitle.
     */
    public final PartErrorBinding partError;
    /**
     * Created once in the constructor and handed to the error panel on every full-refresh pass.
     */
    public final View.OnClickListener mCallback;
    /**
     * Every bit starts set. invalidateAll in the constructor replaces this with 0x200.
     */
    public long mDirtyFlags = -1L;

    public FragmentCourseInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Maps the inflated views into an 11-entry array. Slots 5 to 7 hold included bindings and
        // the others hold views, as the private constructor reads them.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, INCLUDES, VIEWS_WITH_IDS));
    }

    private FragmentCourseInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 4 is the number of observable slots, matching the localFieldId cases 0 to 3 in
        // onFieldChange.
        super(bindingComponent, view, 4, (AppBarLayout) bindings[10], (AppbarCollapsingBinding) bindings[6], (View) bindings[8], (CollapsingToolbarLayout) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[9], (CoordinatorLayout) bindings[2], (PlayerControlsBinding) bindings[7], (FrameLayout) bindings[0], (ImageView) bindings[1]);
        // A missing binding component fails here at construction, not at the first bind, which
        // dereferences it.
        this.ensureBindingComponentIsNotNull(InsetsApplier.class);
        // Clears the tags the layout used to locate these views during mapping.
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        this.root.setTag(null);
        this.partError = (PartErrorBinding) bindings[5];
        if (this.partError != null) {
            // Routes the included binding's rebind requests through this binding.
            this.partError.mContainingBinding = this;
        }
        this.container.setTag(null);
        this.image.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Clicks arrive at onItemClick with id 1.
        this.mCallback = new PositionClickListener(this, 1);
        // Runs last, because it invalidates all three included bindings, which are assigned above.
        this.invalidateAll();
    }

    @Override
    public void onItemClick(final int position, View view) {
        // The view model may not be set yet when a click arrives; the click is then ignored.
        final CourseInfoActions viewModel = this.mViewModel;
        if (viewModel != null) {
            // Any click on the error panel stops playback through the view model.
            viewModel.stopPlayback();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a setter running meanwhile sets its bit
            // for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final CourseInfoActions viewModel = this.mViewModel;
        // The lesson is only forwarded to the player controls and never dereferenced here, so a
        // null lesson is passed on as null.
        final AudioPlayerViewModel lesson = this.mLesson;
        final CourseItemState section = this.mSection;
        NetworkImage image = null;
        String courseName = null;
        String courseDetail = null;
        // Each change mask includes 0x200, so a full refresh sends its value again.
        long imageChanged = dirtyFlags & 0x224L;
        long viewModelChanged = dirtyFlags & 0x210L;
        long lessonChanged = dirtyFlags & 0x202L;
        // 0x3e4 is the union of every bit that feeds a section-derived value.
        if ((dirtyFlags & 0x3e4L) != 0L) {
            if ((dirtyFlags & 0x224L) != 0L) {
                if (section != null) {
                    // For example, a section property change with field id 41 sets 0x20, which
                    // lies within 0x224. Only the image is read again here and reloaded below.
                    image = section.getImage();
                }
            }
            // 0x284 covers a replaced section, a course-name field change (ids 47 or 85) and a
            // full refresh.
            if ((dirtyFlags & 0x284L) != 0L) {
                if (section != null) {
                    CourseDto courseDto = section.getCourse();
                    if (courseDto != null) {
                        courseName = courseDto.getName();
                    }
                    // A present section with no course or no name yields "". A null section leaves
                    // courseName null.
                    if (courseName == null) {
                        courseName = "";
                    }
                }
            }
            if ((dirtyFlags & 0x304L) != 0L) {
            }
            if ((dirtyFlags & 0x244L) != 0L) {
                if (section != null) {
                    // Unlike courseName, a null subtitle is passed on as null.
                    courseDetail = section.getSubtitle();
                }
            }
        }
        if (viewModelChanged != 0L) {
            // The same view model goes to the collapsing include as its item and to the player
            // controls as the playback state.
            this.collapsingInclude.setItem(viewModel);
            this.playerControls.setPlaybackState(viewModel);
        }
        if ((dirtyFlags & 0x284L) != 0L) {
            // The course name appears twice: in the collapsing toolbar include and in titleText.
            this.collapsingInclude.setTitle(courseName);
            TextViewBindingAdapter.setText(this.titleText, courseName);
        }
        // Bit 0x200 is only set by invalidateAll: bindings that never change.
        if ((dirtyFlags & 0x200L) != 0L) {
            this.partError.setClickListener(this.mCallback);
            // The click listener and setPlaying(true) are fixed values, sent once per full
            // refresh.
            this.playerControls.setPlaying(true);
            this.mBindingComponent.getAppBindingAdapters().applyWindowInsets(this.container, true, true, false, false);
        }
        if ((dirtyFlags & 0x244L) != 0L) {
            // The section subtitle becomes the error panel's text.
            this.partError.setText(courseDetail);
        }
        if (lessonChanged != 0L) {
            // Bit 0x2 comes from setLesson or from a whole-object change at slot 1.
            this.playerControls.setViewModel(lesson);
        }
        if (imageChanged != 0L) {
            // Runs only for 0x224 (section replaced, image changed, or full invalidation), so
            // unrelated changes do not reload the image.
            this.mBindingComponent.getImageBindingAdapters().setImageUrl(this.image, null, image, null, 0, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.image.getContext(), R.drawable.course_item_background), 0.0f, 0.0f, false, false, false, null, null);
        }
        // Children run after their variables were set above, so they render in this same pass.
        executeBindingsOn(this.partError);
        executeBindingsOn(this.collapsingInclude);
        executeBindingsOn(this.playerControls);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Local bits are checked first, then each child in the order the children are flushed.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.partError.hasPendingBindings()) {
            return true;
        }
        if (this.collapsingInclude.hasPendingBindings()) {
            return true;
        }
        if (this.playerControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits instead of OR-ing them in. Every mask in executeBindings
            // includes 0x200, so no pending update is skipped.
            this.mDirtyFlags = 512L;
        }
        // The children are invalidated too, so their own full-refresh bindings run again when
        // executeBindingsOn flushes them.
        this.partError.invalidateAll();
        this.collapsingInclude.invalidateAll();
        this.playerControls.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 1 for the lesson and 2 for the
        // section. Field id 0 in any slot means the whole object changed.
        boolean changed = false;
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                // Slots 0 and 3 record only whole-object changes, as bits 0x1 and 0x8.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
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
                    }
                    return true;
                }
                // Section fields map to narrower bits, so only the dependent views update: 41 sets
                // the image bit, 36 the subtitle bit, and both 47 and 85 set 0x80, which only the
                // course-name mask 0x284 reads.
                if (fieldId == 41) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                if (fieldId == 36) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                if (fieldId == 47) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                if (fieldId == 85) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80L;
                    }
                    return true;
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
    public void setLesson(AudioPlayerViewModel lesson) {
        // Registering first moves the observer from the old lesson to the new one before the field
        // is stored.
        this.updateRegistration(1, lesson);
        this.mLesson = lesson;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // Property id 20 notifies observers of this binding. The rebind is requested separately.
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setSection(CourseItemState section) {
        // Observing the section at slot 2 lets its property changes reach onFieldChange.
        this.updateRegistration(2, section);
        this.mSection = section;
        synchronized (this) {
            // Bit 4 is in every section mask, so replacing the section derives the image, name and
            // subtitle again.
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CourseInfoActions viewModel) {
        // The view model is not registered, so changes inside it trigger no rebind; only calling
        // this setter does.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is tested only through viewModelChanged (mask 0x210).
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(37);
        super.requestRebind();
    }
}
