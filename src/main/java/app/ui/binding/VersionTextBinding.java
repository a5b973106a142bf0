package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Dirty bits: 0x1 text, 0x2 full rebind.
 */
public class VersionTextBinding extends TextBaseBinding {

	public long mDirtyFlags = -1L;

	public VersionTextBinding(i.l.e bindingComponent, View root) {
		super(bindingComponent, root, 0, (TextView) ViewDataBinding.o(bindingComponent, root, 1, null, null)[0]);

		this.textView.setTag(null);
		root.setTag(i.l.l.a_2.dataBinding, this);
		l();
	}

	@Override
	public void g() {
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
			i.b.k.o_2.h0(this.textView, text);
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
			mDirtyFlags = 2L;
		}
		s();
	}

	@Override
	public boolean p(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setText(String Text) {
		this.text = Text;
		synchronized (this) {
			mDirtyFlags = (mDirtyFlags | 0x1L);
		}
		d(100);
		super.s();
	}

}
