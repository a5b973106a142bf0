/*
 * Binds the app-info screen. A formatted version string goes into its own text view, the
 * preferences config goes into the included toolbar binding, and fixed toolbar settings plus
 * window insets are applied on the full pass. Setters OR in their bit and request a rebind.
 * executeBindings clears the bits, pushes values into the toolbar binding, then calls
 * executeBindingsOn so the toolbar applies them in the same pass. invalidateAll,
 * hasPendingBindings and onFieldChange also reach into the included binding, which keeps the two
 * in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di.util.InsetsApplier;
import app.profile.actions.PreferencesConfig;
import com.solvotro.breakthrough.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Dirty bits: 0x1 toolbar binding changed, 0x2 version info, 0x4 preferences, 0x8 full rebind.
 */
public class FragmentAppInfoBindingImpl extends FragmentAppInfoBinding {

	/**
	 * Describes the one included layout for mapBindings; it is set up in the static block.
	 */
	public static final ViewDataBinding.IncludedLayouts includes;
	/**
	 * Set to null, so mapBindings locates views only through their tags and the include
	 * description.
	 */
	public static final SparseIntArray sViewsWithIds;
	public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
	public final TextView versionView;
	public long mDirtyFlags = -1L;

	public FragmentAppInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// Four slots: coordinator 0, list 1, version text 2, and the included appbar_common at 3.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
	}

	// The layout's views and the included toolbar are mapped once and handed in here.
	private FragmentAppInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A field count of 1 reserves local field 0 for the included toolbar, which onFieldChange() routes to
		// onChangeAppBarLayout.
		super(bindingComponent, root, 1, (AppbarCommonBinding) bindings[3], (RecyclerView) bindings[1]);
		ensureBindingComponentIsNotNull(InsetsApplier.class);

		this.preferencesList.setTag(null);
		this.coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
		this.coordinatorRoot.setTag(null);
		this.versionView = (TextView) bindings[2];
		this.versionView.setTag(null);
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
		String versionInfo = this.versionInfo;
		PreferencesConfig preferences = this.preferences;
		String versionText = null;

		// Example: after only setPreferences the flags are 0x4. Mask 0xc matches but 0xa and 0x8
		// do not, so only setItem runs before executeBindingsOn.
		long dirtyFlagsFours = dirtyFlags & 0xcL;
		long dirtyFlagsEights = dirtyFlags & 0x8L;
		long dirtyFlagsTwos = dirtyFlags & 0xaL;

		// The string is formatted before the toolbar block but written after it. Both steps use
		// mask 0xa.
		if ((dirtyFlagsTwos) != 0L) {
			// versionInfo is the argument filled into the version_info format string.
			versionText = this.versionView.getResources().getString(R.string.version_info, versionInfo);
		}

		if ((dirtyFlagsFours) != 0L) {
			// Preferences are forwarded to the toolbar binding, not shown in this layout's own
			// views.
			this.appBarLayout.setItem(preferences);
		}

		// Toolbar title, back button and insets are set only on the full pass.
		if ((dirtyFlagsEights) != 0L) {
			this.appBarLayout.setShowBack(true);
			this.appBarLayout.setTitle(mRoot.getResources().getString(R.string.title_preferences));
			mBindingComponent.getAppBindingAdapters().applyWindowInsets(this.preferencesList, true, true, false, false);
			mBindingComponent.getAppBindingAdapters().applyWindowInsets(this.coordinatorRoot, true, false, false, false);
			mBindingComponent.getAppBindingAdapters().applyWindowInsets(this.versionView, false, true, false, false);
		}

		if ((dirtyFlagsTwos) != 0L) {
			TextViewBindingAdapter.setText(this.versionView, versionText);
		}

		// Runs on every pass, after this binding has pushed its values into the toolbar.
		executeBindingsOn(appBarLayout);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
		}
		// Pending work in the included toolbar also counts as pending here.
		return appBarLayout.hasPendingBindings();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 8L;
		}
		// Resets the included toolbar too, so both bindings rebind fully together.
		appBarLayout.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeAppBarLayout((AppbarCommonBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeAppBarLayout(AppbarCommonBinding appBarLayout, int fieldId) {
		// Only field id 0 marks the included toolbar as dirty
		if (fieldId == 0) {
			synchronized (this) {
				// Bit 0x1 matches none of the masks in executeBindings, so its pass only runs
				// executeBindingsOn on the toolbar.
				mDirtyFlags = (mDirtyFlags | 0x1L);
			}
			return true;
		}
		return false;
	}

	@Override
	public void setVersionInfo(String VersionInfo) {
		// Stored before bit 0x2 is set, so a pass that sees the bit also sees this value.
		this.versionInfo = VersionInfo;
		synchronized (this) {
			mDirtyFlags = (mDirtyFlags | 0x2L);
		}
		notifyPropertyChanged(97);
		super.requestRebind();
	}

	@Override
	public void setPreferences(PreferencesConfig Preferences) {
		// The value reaches the toolbar binding through setItem only on the next pass, not here.
		this.preferences = Preferences;
		synchronized (this) {
			mDirtyFlags = (mDirtyFlags | 0x4L);
		}
		notifyPropertyChanged(37);
		super.requestRebind();
	}

	static {
		// Sized for the same four slots passed to mapBindings.
		includes = new ViewDataBinding.IncludedLayouts(4);
		// The include sits under root index 0 and fills slot 3, matching the cast in the
		// constructor.
		includes.setIncludes(0, new String[]{"appbar_common"}, new int[]{3}, new int[]{R.layout.appbar_common});
		sViewsWithIds = null;
	}

}
