/*
 * Implements the bonus-content binding with dirty bits. Each setter stores its value, ORs in one
 * bit under the instance lock and requests a rebind. executeBindings later copies and clears the
 * bits, then pushes only the affected values into the views and the two included bindings.
 * Observed changes arrive through onFieldChange from the included bindings (slots 0 and 1) and
 * from the view model (slot 2). invalidateAll resets the bits to 512, which every mask in
 * executeBindings includes, so the constructor's call drives a first full pass. The bits are 4
 * view model, 8 handler, 16 visibility, 32 index, 64 title and 128 theme colour.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di.util.InsetsApplier;
import courses.ui.items.MediaItemViewModel;
import app.course.player.BonusContentHandler;
import com.solvotro.breakthrough.R;

/**
 * Binding for a layout with two included layouts. Each pass pushes only the values whose dirty
 * bits are set.
 */
public class FragmentBonusContentBindingImpl extends FragmentBonusContentBinding {

    /**
     * Tells mapBindings which included layout goes into which slot of the mapped array. It is
     * filled in the static block.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings resolves views only through their tags and the two includes.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * invalidateAll() in the constructor overwrites this with 512, so the first pass binds every value.
     */
    public long mDirtyFlags = -1L;

    /**
     * Slot 1 of the mapped array. It holds the included app bar and has no binding expressions of
     * its own.
     */
    public final LinearLayout container;

    static {
        // There are six view slots. Slot 1 includes appbar_common into slot 4, and slot 3 includes
        // mini_player into slot 5, which matches the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"appbar_common"}, new int[]{4}, new int[]{R.layout.appbar_common});
        sIncludes.setIncludes(3, new String[]{"mini_player"}, new int[]{5}, new int[]{R.layout.mini_player});
        sViewsWithIds = null;
    }

    public FragmentBonusContentBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Maps the inflated view tree into a six-entry array, which the private constructor then
        // reads by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    // Receives the views resolved from the layout before the base class is built.
    private FragmentBonusContentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Three observed slots: 0 and 1 for the included bindings, 2 for the view model, as
        // onFieldChange dispatches them.
        super(bindingComponent, view, 3, (AppbarCommonBinding) bindings[4],
                (RecyclerView) bindings[2], (CoordinatorLayout) bindings[0],
                (MiniPlayerBinding) bindings[5], (FrameLayout) bindings[3]);
        // Throws here when no binding component is given, instead of failing later in executeBindings().
        ensureBindingComponentIsNotNull(InsetsApplier.class);
        // Clears the tags that mapBindings used to find these views.
        this.recyclerView.setTag(null);
        this.coordinatorRoot.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.contentFrame.setTag(null);
        // Lets DataBindingUtil.getBinding(view) find this binding from its root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs after every field is assigned, because it invalidates both included bindings and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void setHandler(BonusContentHandler value) {
        this.config = value;
        synchronized (this) {
            // Bit 8 is tested only by the 520 mask, which sends the handler into both included
            // bindings.
            mDirtyFlags |= 8L;
        }
        // Notifies listeners on this binding. The views are updated only by the rebind requested
        // next.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setShowMiniPlayerContent(Boolean value) {
        this.visible = value;
        synchronized (this) {
            // Bit 16 selects the 528 branches, which recompute the visibility of contentFrame and
            // apply it.
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setIndex(int value) {
        this.index = value;
        synchronized (this) {
            // Bit 32 sends the index to the app bar counter again.
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setTitle(String value) {
        this.title = value;
        synchronized (this) {
            // Bit 64 sends the title to the app bar again.
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setViewModel(MediaItemViewModel value) {
        // Moves the property listener from the previous view model to this one. Its changes then
        // arrive as slot 2.
        updateRegistration(2, value);
        this.viewModel = value;
        synchronized (this) {
            // Bit 4 drives both the mini player model (mask 516) and the background colour (mask
            // 644).
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Slots 0 to 2 match the registration indices. Any other slot reports no change.
     */
    @Override
    public boolean onFieldChange(int index, Object value, int fieldId) {
        switch (index) {
            case 0:
                return onChangeAppBarLayout((AppbarCommonBinding) value, fieldId);
            case 1:
                return onChangeMiniPlayer((MiniPlayerBinding) value, fieldId);
            case 2:
                return onChangeViewModel((MediaItemViewModel) value, fieldId);
        }
        return false;
    }

    private boolean onChangeAppBarLayout(AppbarCommonBinding object, int fieldId) {
        // Only field 0, a whole-object change, is recorded. Other field ids return false, so they
        // request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMiniPlayer(MiniPlayerBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 0 means the whole view model changed. Fields 84 and 47 only affect the background
     * colour (bit 128).
     */
    private boolean onChangeViewModel(MediaItemViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        if (fieldId == 84) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing loses no update, because every mask includes 512. For
            // example, after setTitle sets 64, this leaves 512, and the 576 mask still sends the
            // title again.
            this.mDirtyFlags = 512L;
        }
        this.appBarLayout.invalidateAll();
        this.miniPlayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any local bit that is not yet applied counts as pending before the children are
            // asked.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked too, because executeBindingsOn at the end of executeBindings is
        // what flushes them.
        if (this.appBarLayout.hasPendingBindings()) {
            return true;
        }
        if (this.miniPlayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock means a setter that runs during the pass
            // sets its bit for the following pass. The bit is never cleared without being applied.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from one snapshot even if
        // a setter changes a field meanwhile.
        BonusContentHandler config = this.config;
        Boolean visible = this.visible;
        int index = this.index;
        String title = this.title;
        MediaItemViewModel viewModel = this.viewModel;

        int visibility = 0;
        boolean showMiniPlayerContent = false;
        // These defaults stand when a branch is skipped. Each value is written to a view only
        // under the same mask that computed it.
        int backgroundColor = 0;
        // 528 = 512 | 16: the initial pass or setVisible.
        if ((dirtyFlags & 528) != 0) {

            // A null Boolean unboxes to false, so the frame is set to GONE.
            showMiniPlayerContent = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 528) != 0) {
                if (showMiniPlayerContent) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }


            visibility = showMiniPlayerContent ? View.VISIBLE : View.GONE;
        }

        // 644 = 512 | 128 | 4. With no view model the colour stays 0, which gives a transparent
        // ColorDrawable.
        if ((dirtyFlags & 900) != 0 && (dirtyFlags & 644) != 0 && viewModel != null) {
            // For example, setViewModel sets bit 4, and 4 & 644 is nonzero. The colour is read
            // here and written at the 644 branch below.
            backgroundColor = viewModel.getThemeColor();
        }


        // 520 = 512 | 8, set by setHandler.
        if ((dirtyFlags & 520) != 0) {

            // The same handler object goes to both included bindings, as the app bar's item and
            // the mini player's status.
            appBarLayout.setItem(config);
            miniPlayer.setStatus(config);
        }
        // Runs only on the full-refresh pass, so insets are applied once per invalidateAll().
        if ((dirtyFlags & 512) != 0) {

            appBarLayout.setShowBack(true);
            // The constructor's ensureBindingComponentIsNotNull call already required a binding
            // component, so mBindingComponent is dereferenced here without a check.
            mBindingComponent.getAppBindingAdapters().applyWindowInsets(recyclerView, false, true, false, false);
            mBindingComponent.getAppBindingAdapters().applyWindowInsets(contentFrame, false, true, false, false);
        }
        // 544 = 512 | 32, set by setIndex.
        if ((dirtyFlags & 544) != 0) {

            appBarLayout.setCounter(index);
        }
        // 576 = 512 | 64, set by setTitle.
        if ((dirtyFlags & 576) != 0) {

            appBarLayout.setTitle(title);
        }
        // 516 = 512 | 4, from setViewModel or a whole-object change.
        if ((dirtyFlags & 516) != 0) {

            miniPlayer.setModel(viewModel);
        }
        if ((dirtyFlags & 644) != 0) {

            // Runs for bits 4, 128 or 512. A theme-colour field change therefore repaints the
            // frame without sending the mini player model again.
            contentFrame.setBackground(new ColorDrawable(backgroundColor));
        }
        if ((dirtyFlags & 528) != 0) {

            // For example, setShowMiniPlayerContent(true) sets bit 16, and 16 & 528 is nonzero, so
            // VISIBLE is computed above and applied here.
            contentFrame.setVisibility(visibility);
        }


        // The children are flushed last, after the values set on them above, so those values
        // render in this same pass.
        executeBindingsOn(appBarLayout);
        executeBindingsOn(miniPlayer);
    }
}
