/*
 * Binds the video player screen, whose only work is applying window insets to the PlayerView once
 * per full rebind. The constructor maps two views, checks that a binding component exists, tags
 * the root with this binding and calls invalidateAll. invalidateAll sets bit 0x1 and schedules a
 * pass, and executeBindings consumes that bit and applies the insets.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.di.util.InsetsApplier;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binds a ConstraintLayout root that holds a PlayerView. There are no variables, so its only dirty
 * bit is 0x1, the full pass.
 */
public class FragmentVideoPlayerBindingImpl extends FragmentVideoPlayerBinding {

	public final ConstraintLayout mboundView0;
	/**
	 * -1 is replaced by 1 from invalidateAll before the constructor ends.
	 */
	public long mDirtyFlags = -1L;

	public FragmentVideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Two slots: the root at 0 and the PlayerView at 1.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
	}

	// The layout's views are mapped once and handed in here.
	private FragmentVideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (PlayerView) bindings[1]);
		// The check happens before any pass, because executeBindings reaches mBindingComponent for
		// the insets adapter.
		ensureBindingComponentIsNotNull(InsetsApplier.class);

		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.playerView.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0L;

		synchronized (this) {

			// Flags are read and cleared together under the lock. A setter that runs during the
			// updates below leaves its bit for the next pass.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		// Only invalidateAll() sets 0x1, so the insets call runs once per full rebind.
		if ((dirtyFlags & 0x1L) != 0L) {
			mBindingComponent.getAppBindingAdapters().applyWindowInsets(this.playerView, false, true, false, false);
		}

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// There are no included bindings, so only this binding's own flags count.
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
		// Nothing is observed, so no field change can request a rebind.
		return false;
	}

}
