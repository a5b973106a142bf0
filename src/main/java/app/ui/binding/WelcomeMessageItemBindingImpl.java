/*
 * Binds one text value into a layout whose root view is itself the TextView. setText stores the
 * value, sets bit 0x1 under the lock and schedules a pass; the constructor's invalidateAll sets
 * 0x2, and executeBindings writes the stored text whenever either bit was set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Dirty bits: 0x1 text, 0x2 full rebind.
 */
public class WelcomeMessageItemBindingImpl extends WelcomeMessageItemBinding {

	public long mDirtyFlags = -1L;

	public WelcomeMessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// With one slot and no id table, mapBindings returns just the root in slot 0, so the root
		// must be a TextView or the cast fails.
		super(bindingComponent, root, 0, (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);

		this.welcomeMessageTitle.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0L;

		synchronized (this) {

			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		String text = this.text;

		// 0x3 is the text bit plus the full bit, so the text is written on the first pass even if
		// setText was never called.
		long dirtyFlagsOnes = dirtyFlags & 0x3L;

		if ((dirtyFlagsOnes) != 0L) {
			TextViewBindingAdapter.setText(this.welcomeMessageTitle, text);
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
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setText(String Text) {
		this.text = Text;
		synchronized (this) {
			mDirtyFlags = (mDirtyFlags | 0x1L);
		}
		// Literal property id 100, the number BR names text.
		notifyPropertyChanged(100);
		super.requestRebind();
	}

}
