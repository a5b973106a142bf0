/*
 * Abstract binding that stores one TextView as collapsibleText. The constructor's titleView
 * argument becomes that field, which never changes afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for bindings that expose one title TextView.
 */
public abstract class ItemCollapseTextBinding extends ViewDataBinding {
	public final TextView collapsibleText;

	public ItemCollapseTextBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
		super(bindingComponent, root, localFieldCount);
		this.collapsibleText = titleView;
	}
}
