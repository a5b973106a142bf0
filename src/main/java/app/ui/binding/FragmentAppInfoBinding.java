/*
 * Declares the app-info screen's included toolbar binding, its preference list and two bound
 * values: the version text and the preferences config. The constructor links the included binding
 * back to this one through mContainingBinding. Subclasses store the values through the abstract
 * setters, and the getters return them unchanged.
 */
package app.ui.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.actions.PreferencesConfig;

/**
 * Holds the included toolbar binding and the list. versionInfo and preferences arrive through the
 * abstract setters.
 */
public abstract class FragmentAppInfoBinding extends ViewDataBinding {
	public final AppbarCommonBinding appBarLayout;
	public final RecyclerView preferencesList;
	/**
	 * Both start null and stay null until their setters run.
	 */
	protected String versionInfo;
	protected PreferencesConfig preferences;

	public FragmentAppInfoBinding(Object bindingComponent, View root, int localFieldCount, AppbarCommonBinding appBarLayout, RecyclerView preferencesList) {
		super(bindingComponent, root, localFieldCount);
		this.appBarLayout = appBarLayout;
		// Skipped when the layout has no included toolbar, so appBarLayout may be null here.
		if (appBarLayout != null) {
			appBarLayout.mContainingBinding = this;
		}
		this.preferencesList = preferencesList;
	}

	public abstract void setVersionInfo(String VersionInfo);

	public abstract void setPreferences(PreferencesConfig PreferencesConfig);

	public String getVersionInfo() {
		return versionInfo;
	}

	public PreferencesConfig getPreferences() {
		return preferences;
	}
}
