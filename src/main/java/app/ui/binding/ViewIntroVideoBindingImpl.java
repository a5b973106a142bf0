/*
 * Wires the intro video layout: the constructor maps six views, five of them found by id, passes
 * them to the base class and invalidates once. Because nothing is bound, the views keep whatever
 * the layout file set, and callers change them directly through the base fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvotro.breakthrough.R;

/**
 * There are no bound variables, so executeBindings() only clears the flags. The single bit 0x1 keeps hasPendingBindings() true
 * until the first pass.
 */
public class ViewIntroVideoBindingImpl extends ViewIntroVideoBinding {

	public static final SparseIntArray sViewsWithIds;
	public final androidx.cardview.widget.CardView mboundView0;
	public long mDirtyFlags = -1L;

	public ViewIntroVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Six slots: the card root at 0, then 1 to 5 from the id table. Slot 5 (close_dialog) is
		// passed as imageView and slot 1 as introVideoRoot.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	}

	// The layout's views are mapped once and handed in here.
	private ViewIntroVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots 2, 3 and 4 are cast to TextView only to fill the base constructor's parameters, so
		// the layout must have TextViews at those ids or construction fails with a
		// ClassCastException.
		super(bindingComponent, root, 0, (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (RelativeLayout) bindings[1]);

		this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
		// Only the root card's plain tag is cleared; the views found by id keep theirs.
		this.mboundView0.setTag(null);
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
			// Calling this again after the first pass makes hasPendingBindings true once more,
			// though the pass it triggers changes nothing.
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.intro_video_root, 1);
		sViewsWithIds.put(R.id.course_title_meet, 2);
		sViewsWithIds.put(R.id.course_title_tr, 3);
		sViewsWithIds.put(R.id.course_detail, 4);
		sViewsWithIds.put(R.id.close_dialog, 5);
	}

}
