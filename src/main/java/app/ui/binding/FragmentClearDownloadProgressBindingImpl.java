/*
 * Implements the clear-download-progress page binding. Each setter stores a value, sets one dirty
 * bit under the lock and requests a rebind. executeBindings pushes the changed values into the app
 * bar, the progress bar and the message text. The bits are 2 item, 4 expanded, 8 title, 16 index
 * and 32 full refresh, and bit 1 records a whole-object change of the included app bar. The
 * constructor's invalidateAll makes the first pass apply everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di.util.InsetsApplier;
import app.di.util.VisibilityUtils;
import app.course.adapter.Reloadable;
import com.solvotro.breakthrough.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentClearDownloadProgressBindingImpl extends FragmentClearDownloadProgressBinding {
    /**
     * There are five slots. Slot 0 includes appbar_common into slot 4, which is the app bar passed
     * to the base.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    /**
     * Null, so mapBindings finds views only by their tags and by the include.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 32 before any
     * pass runs.
     */
    public long mDirtyFlags = -1L;
    public final TextView message;
    public final ProgressBar progress;
    public final CoordinatorLayout root;

    static {
        sIncludes.setIncludes(0, new String[]{"appbar_common"}, new int[]{4}, new int[]{R.layout.appbar_common});
        sViewsWithIds = null;
    }

    public FragmentClearDownloadProgressBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Maps the view tree into a five-entry array, read by the private constructor as 0 root, 1
        // list, 2 progress, 3 message and 4 the app bar binding.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    // Receives the views resolved from the layout before the base class is built.
    private FragmentClearDownloadProgressBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observed slot (0): the included app bar, handled in onFieldChange.
        super(bindingComponent, view, 1, (AppbarCommonBinding) bindings[4], (RecyclerView) bindings[1]);
        ensureBindingComponentIsNotNull(InsetsApplier.class);

        this.list.setTag(null);
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.progress = (ProgressBar) bindings[2];
        this.progress.setTag(null);
        this.message = (TextView) bindings[3];
        this.message.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Called last, because it invalidates appBar, which the super call assigned.
        invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        // This title is not shown in the app bar. executeBindings writes it into the message text
        // and shows that view only while the title is non-null.
        this.mTitle = title;
        synchronized(this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setItem(Reloadable item) {
        this.mItem = item;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
        synchronized(this) {
            // Bit 4 drives only the visibility of the progress bar.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setIndex(int index) {
        this.mIndex = index;
        synchronized(this) {
            // Bit 16 sends the index to the app bar counter again.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    /**
     * Only a whole-object change (field 0) of the app bar marks bit 1. Other fields and slots
     * report no change.
     */
    @Override
    public boolean onFieldChange(int index, Object value, int fieldId) {
        boolean changed = false;
        if (index != 0) {
            return false;
        }
        AppbarCommonBinding appBarBinding = (AppbarCommonBinding) value;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 is the full-refresh bit, because every mask in executeBindings() includes it.
            this.mDirtyFlags = 32;
        }
        this.appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Local bits are checked before the app bar is asked, so a setter whose value is not
            // yet applied counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.appBar.hasPendingBindings();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a setter that runs mid-pass for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Reloadable item = this.mItem;
        boolean expandedState = this.mExpanded;
        String title = this.mTitle;
        // Each field is read once into a local, so the pass works from one snapshot.
        int counter = this.mIndex;
        // the message view is only shown while a message is set
        boolean messageVisible = false;
        // 40 = 32 | 8: the initial pass or setTitle.
        if ((dirtyFlags & 40L) != 0 && title != null) {
            // For example, setTitle(null) sets bit 8. The message text is then cleared and
            // messageVisible stays false, so the message view is hidden.
            messageVisible = true;
        }
        // 34 = 32 | 2, set by setItem.
        if ((dirtyFlags & 34L) != 0) {
            this.appBar.setItem(item);
        }

        // The title is a fixed string resource. It is set only on the full-refresh pass, and so
        // are the list insets.
        if ((dirtyFlags & 32L) != 0) {
            this.appBar.setShowBack(true);
            // The resource is resolved through the root view's resources on each full-refresh
            // pass.
            this.appBar.setTitle(this.mRoot.getResources().getString(R.string.title_clear_download_progress));

            // Runs once per full refresh, so the insets are not applied again on ordinary setter
            // changes.
            this.mBindingComponent.getAppBindingAdapters().applyWindowInsets(this.list, true, true, false, false);
        }

        // 48 = 32 | 16, set by setIndex.
        if ((dirtyFlags & 48L) != 0) {
            this.appBar.setCounter(counter);
        }
        // 36 = 32 | 4: progress visibility follows setExpanded.
        if ((dirtyFlags & 36L) != 0) {
            // For example, setExpanded(true) sets bit 4, and 4 & 36 is nonzero, so the result of
            // VisibilityUtils.toVisibility(true) is applied to the progress bar.
            this.progress.setVisibility(VisibilityUtils.toVisibility(expandedState));
        }
        if ((dirtyFlags & 40L) != 0) {
            TextViewBindingAdapter.setText(this.message, title);
            this.message.setVisibility(VisibilityUtils.toVisibility(messageVisible));
        }
        // The app bar is flushed last, so the values set on it above render in this pass.
        executeBindingsOn(this.appBar);
    }
}
