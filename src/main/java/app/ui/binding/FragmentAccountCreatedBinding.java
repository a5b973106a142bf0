/*
 * Base binding for the account-created screen. It declares no bound variables, setters or getters,
 * so the subclass only tracks whether a pass is pending.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentAccountCreatedBinding extends ViewDataBinding {
	/**
	 * None of the three views is stored. Only root and field count reach the superclass.
	 */
	public FragmentAccountCreatedBinding(Object bindingComponent, View root, int localFieldCount, TextView tv, ImageView ivImage, TextView tvTitle) {
		super(bindingComponent, root, localFieldCount);
	}
}
