/*
 * Binds the sign-in card's clicks and its inset handling. Three position-tagged listeners are
 * built once in the constructor and attached on the full pass. Each click is routed through
 * onItemClick to the CoursesActions method for its source id, using itemPresenter as it stands at
 * that moment. The selected flag changes no view's content; it is passed as the third argument to
 * applyWindowInsets on the root CoordinatorLayout whenever it or the full bit is dirty.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.courses.CoursesActions;
import app.di.util.InsetsApplier;
import app.ui.click.PositionClickListener;
import com.solvotro.breakthrough.R;

/**
 * Dirty bits: 0x1 presenter, 0x2 selected, 0x4 full rebind. The presenter bit drives no view
 * update, because clicks read itemPresenter when they happen.
 */
public class DialogSignInBindingImpl extends DialogSignInBinding implements PositionClickListener.OnItemClickCallback {

	/**
	 * Maps view ids to slots for mapBindings. It is filled once in the static block and shared by
	 * every instance.
	 */
	public static final SparseIntArray sViewsWithIds;
	public final View.OnClickListener mCallback2;
	public final View.OnClickListener mCallback3;
	public final View.OnClickListener mCallback1;
	public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
	/**
	 * All ones at start, so pending work is reported until invalidateAll narrows it to 4.
	 */
	public long mDirtyFlags = -1L;

	public DialogSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Six slots. Slots 4 and 5 come from the id table below.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
	}

	// The layout's views are mapped once and handed in here.
	private DialogSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base class keeps slot 3 as titleView, slot 1 as the icon and slot 2 as the button.
		// Slots 4 and 5 are accepted by the base constructor but not stored.
		super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (Button) bindings[2], (TextView) bindings[4]);
		// Fails at construction when no binding component was supplied, before a pass calls
		// applyWindowInsets through it.
		ensureBindingComponentIsNotNull(InsetsApplier.class);

		// Each listener carries its source id back to onItemClick: 1 for iconView, 2 for
		// toggleButton, 3 for titleView.
		this.mCallback2 = new PositionClickListener(this, 2);
		this.mCallback3 = new PositionClickListener(this, 3);
		this.mCallback1 = new PositionClickListener(this, 1);
		this.iconView.setTag(null);
		this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.titleView.setTag(null);
		this.toggleButton.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public final void onItemClick(int sourceId, final View view) {
		// Each branch does nothing when no presenter is set, so clicks before setPresenter are
		// dropped. A source id outside 1 to 3 is ignored.
		if (sourceId == 1) {
			CoursesActions playerControls = this.itemPresenter;

			if (playerControls != null) {
				playerControls.onSignInDialogClosed();
			}
		} else if (sourceId == 2) {
			CoursesActions playerControls = this.itemPresenter;

			if (playerControls != null) {
				playerControls.onSignInClicked();
			}
		} else if (sourceId == 3) {
			CoursesActions playerControls = this.itemPresenter;

			if (playerControls != null) {
				playerControls.onSignUpClicked();
			}
		}
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0L;

		synchronized (this) {

			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		// Read after the flags are cleared. A setSelected that races with this pass sets bit 0x2
		// again, so the following pass applies the newer value.
		boolean selected = this.selected;
		long dirtyFlagsSixes = dirtyFlags & 0x6L;

		// Listeners and the end icon are applied only on the full pass, so they are set once per
		// rebind.
		if ((dirtyFlags & 0x4L) != 0L) {
			this.iconView.setOnClickListener(this.mCallback1);
			this.titleView.setOnClickListener(this.mCallback3);
			this.toggleButton.setOnClickListener(this.mCallback2);
			Button button = this.toggleButton;
			Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(button.getContext(), R.drawable.ic_play_icon);
			// Play icon at the end of the button
			button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
		}

		// 0x6 is selected 0x2 plus full 0x4, so the insets follow every change of selected.
		if ((dirtyFlagsSixes) != 0L) {
			mBindingComponent.getAppBindingAdapters().applyWindowInsets(this.mboundView0, false, selected, false, false);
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
			// This bit alone both reattaches the listeners and, because it falls inside mask 0x6,
			// reapplies the insets.
			mDirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setSelected(boolean Selected) {
		// false is handled like true: clearing the selection sets bit 0x2, and the next pass
		// reapplies insets with false.
		this.selected = Selected;
		synchronized (this) {
			mDirtyFlags = (mDirtyFlags | 0x2L);
		}
		notifyPropertyChanged(7);
		super.requestRebind();
	}

	@Override
	public void setPresenter(CoursesActions Presenter) {
		this.itemPresenter = Presenter;
		synchronized (this) {
			// Bit 0x1 is only flagged here, and executeBindings() has nothing to redraw for it.
			mDirtyFlags = (mDirtyFlags | 0x1L);
		}
		notifyPropertyChanged(37);
		super.requestRebind();
	}

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.sign_in_dialog_title, 4);
		sViewsWithIds.put(R.id.not_a_member_text, 5);
	}

}
