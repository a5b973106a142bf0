/*
 * Binds the bonus card. Each setter stores its value, sets its own dirty bit and requests a
 * rebind. executeBindings snapshots and clears the bits, then writes only the views whose own bit
 * or the full bit is set. Nothing is observed, so values change only through the setters, and
 * invalidateAll sets the full bit 0x8 so the next pass writes both texts and the icon.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvotro.breakthrough.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Dirty bits: 0x1 primary text, 0x2 drawable, 0x4 secondary text, 0x8 full rebind.
 */
public class ItemBonusContentBindingImpl extends ItemBonusContentBinding {

	public static final SparseIntArray sViewsWithIds;
	/**
	 * -1 is overwritten with 8 by invalidateAll before the constructor returns.
	 */
	public long mDirtyFlags = -1L;

	public ItemBonusContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Five slots: card 0, subtitle 1, title 2, icon 3, and background_image at 4 from the id
		// table.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
	}

	// The layout's views are mapped once and handed in here.
	private ItemBonusContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (androidx.cardview.widget.CardView) bindings[0], (ImageView) bindings[3]);

		// The background image is the one view whose tag is left in place.
		this.secondaryTextView.setTag(null);
		this.primaryTextView.setTag(null);
		this.itemBonusContentCard.setTag(null);
		this.iconView.setTag(null);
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

		// The values are read after the flags are cleared. A setter that runs in between sets its
		// bit again, so the next pass applies it too.
		String text = this.primaryText;
		Drawable drawable = this.imageDrawable;
		String detail = this.secondaryText;

		// 0x9, 0xA and 0xC each pair one value's bit with the full bit 0x8.
		long dirtyFlagsOnes = dirtyFlags & 0x9L;
		long dirtyFlagsTwoes = dirtyFlags & 0xAL;
		long dirtyFlagsFours = dirtyFlags & 0xCL;

		// Example: after setSecondaryText alone the flags are 0x4, so 0x4 & 0xC is nonzero and
		// only the secondary text is written, while 0x9 and 0xA give zero.
		if ((dirtyFlagsFours) != 0L) {
			TextViewBindingAdapter.setText(this.secondaryTextView, detail);
		}

		if ((dirtyFlagsOnes) != 0L) {
			TextViewBindingAdapter.setText(this.primaryTextView, text);
		}

		if ((dirtyFlagsTwoes) != 0L) {
			// A null drawable clears the icon.
			this.iconView.setImageDrawable(drawable);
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
			// Example: 8 & 0x9, 8 & 0xA and 8 & 0xC are all nonzero, so a full rebind writes all
			// three views.
			mDirtyFlags = 8L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable is registered, so this is never asked to rebind.
		return false;
	}

	@Override
	public void setSecondaryText(String SecondaryText) {
		this.secondaryText = SecondaryText;
		synchronized (this) {
			mDirtyFlags = (mDirtyFlags | 0x4L);
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Override
	public void setImageDrawable(Drawable ImageDrawable) {
		this.imageDrawable = ImageDrawable;
		synchronized (this) {
			mDirtyFlags = (mDirtyFlags | 0x2L);
		}
		notifyPropertyChanged(31);
		super.requestRebind();
	}

	@Override
	public void setPrimaryText(String PrimaryText) {
		this.primaryText = PrimaryText;
		synchronized (this) {
			mDirtyFlags = (mDirtyFlags | 0x1L);
		}
		notifyPropertyChanged(85);
		super.requestRebind();
	}

	static {
		// A static initializer runs when the class is loaded, so this table is filled before any
		// constructor passes it to mapBindings, even though it is written last.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.background_image, 4);
	}

}
