/*
 * Binds the reset-course-progress screen: a course, a loading flag, a subtitle and a progress
 * count feed an included app bar, a progress bar and a subtitle view. Each setter stores its
 * value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings() later takes and
 * clears those bits under the lock and updates only the views whose bits are set. invalidateAll()
 * sets the first-bind bit, which every test includes, so the constructor's call makes the first
 * pass refresh everything and also do the one-time app bar and inset setup.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvotro.breakthrough.R;

import app.course.adapter.Reloadable;
import app.di.util.InsetsApplier;
import app.di.util.VisibilityUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentResetCourseInfoBindingImpl extends FragmentResetCourseInfoBinding {
  public static final ViewDataBinding.IncludedLayouts includes;
  public static final SparseIntArray viewIds;
  static {
    // Five slots. The view in slot 0 includes appbar_common, whose binding lands in slot 4 and
    // becomes appBar.
    includes = new ViewDataBinding.IncludedLayouts(5);
    includes.setIncludes(
        0,

        new String[]{"appbar_common"},

        new int[]{4},

        new int[]{R.layout.appbar_common});
    // No view is looked up by id alone; every slot comes from a binding tag or from the include.
    viewIds = null;
  }

  /**
   * Flag bits: 0x1 appBar changed, 0x2 course, 0x4 loading, 0x8 subtitle, 0x10 progress, 0x20
   * first bind.
   */
  public long mDirtyFlags = -1L;

  public final CoordinatorLayout coordinator;
  public final ProgressBar progressBar;
  public final TextView subtitleView;

  /**
   * Maps the tagged views and the include into a five-slot array: 0 coordinator, 1 recycler view,
   * 2 progress bar, 3 subtitle, 4 app bar binding.
   */
  public FragmentResetCourseInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
  }

  private FragmentResetCourseInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1: field 0 is appBar, matching the only case in onFieldChange().
    super(bindingComponent, root, 1
        , (AppbarCommonBinding) bindings[4], (RecyclerView) bindings[1]);
    // executeBindings() reaches InsetsApplier through mBindingComponent, so construction requires
    // that a binding component be supplied.
    ensureBindingComponentIsNotNull(InsetsApplier.class);
    // Clears the binding tags that mapBindings() used to find each of these views.
    this.recyclerView.setTag(null);
    this.coordinator = (CoordinatorLayout) bindings[0];
    this.coordinator.setTag(null);
    this.progressBar = (ProgressBar) bindings[2];
    this.progressBar.setTag(null);
    this.subtitleView = (TextView) bindings[3];
    this.subtitleView.setTag(null);
    // Tags the root view so this binding can be looked up again from it.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  @Override
  public void executeBindings() {
    // Copying and zeroing the bits under the lock means a setter called during this pass queues a
    // fresh rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Reloadable course = this.course;
    boolean loading = this.loading;
    String subtitle = this.subtitle;
    int progress = this.progress;
    boolean subtitleVisible = false;

    // Visibility follows whether subtitle is non-null. An empty string still counts as visible.
    if ((dirtyFlags & 0x28L) != 0 && subtitle != null) {
      subtitleVisible = true;
    }
    // 0x22 means course changed or first bind. setCourse() sets only 0x2, which passes this test
    // and no other, so only the app bar item changes, plus the app bar pass that always runs.
    if ((dirtyFlags & 0x22L) != 0) {
      this.appBar.setItem(course);
    }
    // setLoading(true) sets 0x4, which passes only this test, so just the progress bar visibility
    // changes.
    if ((dirtyFlags & 0x24L) != 0) {
      this.progressBar.setVisibility(VisibilityUtils.toVisibility(loading));
    }
    // Runs only on the first bind, since only invalidateAll() sets 0x20. The back icon, the fixed title and
    // the recycler insets are applied once.
    if ((dirtyFlags & 0x20L) != 0) {
      this.appBar.setShowBack(true);
      this.appBar.setTitle(mRoot.getResources().getString(R.string.title_reset_course_progress));
      mBindingComponent.getAppBindingAdapters().applyWindowInsets(recyclerView, true, true, false, false);
    }
    // 0x30 means progress changed or first bind, and the count goes to the app bar.
    if ((dirtyFlags & 0x30L) != 0) {
      this.appBar.setCounter(progress);
    }
    if ((dirtyFlags & 0x28L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, subtitle);
      this.subtitleView.setVisibility(VisibilityUtils.toVisibility(subtitleVisible));
    }
    // Called on every pass, whatever bits were set.
    executeBindingsOn(this.appBar);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included app bar also counts as pending here.
    if (appBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning drops earlier pending bits. Every test in executeBindings() includes 0x20, so every view is
        // still refreshed, and the app bar is reset too.
        mDirtyFlags = 0x20L;
    }
    // The included binding is invalidated as well, so its own views are rebuilt in the same pass.
    appBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeAppBar((AppbarCommonBinding) object, fieldId);
      default:
        return false;
    }
  }
  /**
   * No condition in executeBindings() tests 0x1 alone, so its effect is the scheduled rebind,
   * which still runs executeBindingsOn(appBar).
   */
  private boolean onChangeAppBar(AppbarCommonBinding AppBar, int fieldId) {
    // Only field id 0 marks this binding dirty. Other ids return false and queue nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setSubtitle(String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }
  @Override
  public void setCourse(Reloadable Course) {
    this.course = Course;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }
  @Override
  public void setLoading(boolean Loading) {
    this.loading = Loading;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }
  @Override
  public void setProgress(int Progress) {
    this.progress = Progress;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(78);
    super.requestRebind();
  }
}
