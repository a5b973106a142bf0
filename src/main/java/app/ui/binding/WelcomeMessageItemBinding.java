/*
 * Base for a binding of one TextView and one text variable; the getter returns what the subclass
 * setter last stored, and null before that.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for bindings with one TextView, into which subclasses push text on their own pass.
 */
public abstract class WelcomeMessageItemBinding extends ViewDataBinding {
	public final TextView welcomeMessageTitle;
	protected String text;

	public WelcomeMessageItemBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
		super(bindingComponent, root, localFieldCount);
		this.welcomeMessageTitle = textView;
	}

	public abstract void setText(String Text);

	public String getText() {
		return text;
	}
}
