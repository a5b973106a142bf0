package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * No variables. Its single dirty bit 0x1 marks only the first pass.
 */
public class TitleBinding3 extends TitleBaseBinding {

	public long mDirtyFlags = -1L;

	public TitleBinding3(i.l.e bindingComponent, View root) {
		// The root is the only view: one slot, index 0, cast to TextView.
		super(bindingComponent, root, 0, (TextView) ViewDataBinding.o(bindingComponent, root, 1, null, null)[0]);

		this.titleView.setTag(null);
		root.setTag(i.l.l.a_2.dataBinding, this);
		l();
	}

	@Override
	public void g() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
		}
	}

	@Override
	public boolean k() {
		synchronized (this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void l() {
		synchronized (this) {
			mDirtyFlags = 1L;
		}
		s();
	}

	@Override
	public boolean p(int localFieldId, Object object, int fieldId) {
		return false;
	}

}
