/*
 * Declares the abstract course-progress binding. It holds an included common app bar, a
 * RecyclerView, and four state values that start at false, null, 0 and null. The subclass setters
 * change these values, and the getters return whatever was last set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.course.adapter.Reloadable;

/**
 * Base for the course-progress screen. The setters keep loading, subtitle, progress and course in
 * the public fields for the subclass to bind.
 */
public abstract class FragmentResetCourseInfoBinding extends ViewDataBinding {
  protected boolean loading;

  protected String subtitle;

  /**
   * progress is a plain int, so unlike the Boolean fields in other bindings it cannot be null and
   * defaults to 0.
   */
  protected int progress;

  protected Reloadable course;

  public final AppbarCommonBinding appBar;

  public final RecyclerView recyclerView;

  public FragmentResetCourseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppbarCommonBinding appBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // A null appBar is accepted here. FragmentResetCourseInfoBindingImpl calls appBar in executeBindings(), hasPendingBindings() and invalidateAll()
    // without a check, so it needs it non-null.
    this.appBar = appBar;
    // the included app bar binding is contained in this binding
    if (appBar != null) {
      appBar.mContainingBinding = this;
    }
    // recyclerView is stored without a check and has no included binding to link back.
    this.recyclerView = recyclerView;
  }

  public abstract void setSubtitle(String subtitle);

  public abstract void setCourse(Reloadable course);

  public abstract void setLoading(boolean loading);

  public abstract void setProgress(int progress);

  public String getSubtitle() {
    return subtitle;
  }

  public Reloadable getCourse() {
    return course;
  }

  public boolean getLoading() {
    return loading;
  }

  public int getProgress() {
    return progress;
  }
}
