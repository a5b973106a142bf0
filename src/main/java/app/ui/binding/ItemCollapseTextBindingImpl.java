/*
 * Binds a layout whose root is a single TextView, with no variables or observed fields. The
 * constructor maps and tags that view, and invalidateAll sets bit 0x1 so hasPendingBindings
 * reports true until executeBindings clears it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * No variables. Its single dirty bit 0x1 marks only the first pass.
 */
public class ItemCollapseTextBindingImpl extends ItemCollapseTextBinding {

	/**
	 * -1 lasts only until the constructor's invalidateAll sets 1.
	 */
	public long mDirtyFlags = -1L;

	public ItemCollapseTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// The root is the only view: one slot, index 0, cast to TextView.
		super(bindingComponent, root, 0, (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);

		this.collapsibleText.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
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
		// Nothing is registered, so field changes never cause a rebind.
		return false;
	}

}
