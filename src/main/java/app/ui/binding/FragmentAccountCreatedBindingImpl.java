/*
 * Maps the account-created layout's four views, keeps only the root ConstraintLayout and registers
 * itself on the root view. With nothing to bind, its only state is a pending flag. invalidateAll
 * sets the flag and requests a pass, executeBindings clears it, and hasPendingBindings then
 * reports false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solvotro.breakthrough.R;

/**
 * A layout with no variables. Its one dirty bit only marks the first pass as pending.
 */
public class FragmentAccountCreatedBindingImpl extends FragmentAccountCreatedBinding {

	/**
	 * Lets mapBindings find the three child views by id. It is built once in the static block.
	 */
	public static final SparseIntArray sViewsWithIds;
	public final ConstraintLayout mboundView0;
	/**
	 * All ones at start, so pending work is reported before invalidateAll narrows it to 1.
	 */
	public long mDirtyFlags = -1L;

	public FragmentAccountCreatedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Four slots: ConstraintLayout 0, then success_icon 1 as the image, thanks_title 2 as the
		// title, and account_created_subtitle 3 as the first TextView.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
	}

	// The layout's views are mapped once and handed in here.
	private FragmentAccountCreatedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts rely on the id table: slot 3 and slot 2 must be TextViews and slot 1 an
		// ImageView, or construction throws.
		super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);

		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		// Clears the pending bit; there is no view to update.
		synchronized (this) {
			this.mDirtyFlags = 0L;
		}

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No field is observed, so every change report is declined.
		return false;
	}

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.success_icon, 1);
		sViewsWithIds.put(R.id.thanks_title, 2);
		sViewsWithIds.put(R.id.account_created_subtitle, 3);
	}

}
