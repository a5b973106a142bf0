/*
 * Binds a course card: each setter stores its variable, ORs its dirty bit in under the object lock
 * and requests a rebind, and executeBindings later writes only the changed values into the image
 * and the two text views. The constructor maps the layout into slots, hands four of them to the
 * base class and invalidates, so the first pass writes all three views even before any setter
 * runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.di.util.ImageBinder;
import com.solvotro.breakthrough.R;
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Dirty bits: 0x1 image, 0x2 subtitle, 0x4 title, 0x8 full rebind. Each view updates when its own
 * bit or 0x8 is set.
 */
public class ViewBonusContentCardBindingImpl extends ViewBonusContentCardBinding {

	/**
	 * Only the view with id bonus_content_root is placed by id, into slot 4.
	 */
	public static final SparseIntArray sViewsWithIds;
	public final androidx.cardview.widget.CardView mboundView0;
	public long mDirtyFlags = -1L;

	public ViewBonusContentCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Five slots: card 0, image 1, duration 2, title 3, and the id-mapped RelativeLayout at 4.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
	}

	// The layout's views are mapped once and handed in here.
	private ViewBonusContentCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (RelativeLayout) bindings[4], (TextView) bindings[2]);
		// Fails at construction when no binding component was supplied, because executeBindings
		// reaches mBindingComponent for the image adapter on every image update.
		ensureBindingComponentIsNotNull(ImageBinder.class);

		this.imageView.setTag(null);
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
		this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
		this.mboundView0.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0L;

		synchronized (this) {

			// Snapshot and clear under one lock, so bits set by setters mid-pass survive into the
			// next pass.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		// Read after the lock is released: a setter racing with this pass may store a newer value
		// here, and its bit, set after the clear, makes the next pass write it again.
		NetworkImage image = this.image;
		String title = this.title;
		String subtitle = this.subtitle;
		// 0xa is subtitle 0x2 plus full 0x8. 0xc is title 0x4 plus 0x8.
		long dirtyFlagsOnes = dirtyFlags & 0xaL;
		// Worked case: setTitle then setImage before a pass leave 0x5; 0x5 & 0xc is 0x4 so the
		// title is written, 0x5 & 0x9 is 0x1 so the image is, and 0x5 & 0xa is 0 so the subtitle
		// view is left as it was.
		long dirtyFlagsFours = dirtyFlags & 0xcL;

		// 0x9 is image 0x1 plus full 0x8. The background drawable is resolved from the image
		// view's context on each run.
		if ((dirtyFlags & 0x9L) != 0L) {
			mBindingComponent.getImageBindingAdapters().setImageUrl(this.imageView, null, image, null, 0, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.course_item_background), 0.0F, 0.0F, false, false, false, null, null);
		}

		if ((dirtyFlagsFours) != 0L) {
			TextViewBindingAdapter.setText(this.titleView, title);
		}

		if ((dirtyFlagsOnes) != 0L) {
			TextViewBindingAdapter.setText(this.subtitleView, subtitle);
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
			// Only the full bit is set, replacing the -1 initial value, so the first pass updates
			// every view once.
			mDirtyFlags = 8L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setTitle(String Title) {
		this.title = Title;
		synchronized (this) {
			// The lock keeps this bit from being lost to a concurrent clear in executeBindings().
			mDirtyFlags = (mDirtyFlags | 0x4L);
		}
		// Sends the literal id 24, then requestRebind schedules a pass; setters called before that
		// pass share it.
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	@Override
	public void setImage(NetworkImage Image) {
		this.image = Image;
		synchronized (this) {
			mDirtyFlags = (mDirtyFlags | 0x1L);
		}
		notifyPropertyChanged(41);
		super.requestRebind();
	}

	@Override
	public void setSubtitle(String Subtitle) {
		this.subtitle = Subtitle;
		synchronized (this) {
			mDirtyFlags = (mDirtyFlags | 0x2L);
		}
		notifyPropertyChanged(85);
		super.requestRebind();
	}

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.bonus_content_root, 4);
	}

}
