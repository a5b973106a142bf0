/*
 * Abstract base holding one text value for subclasses. setText is left to them, and getText
 * returns whatever a subclass stored, starting from the field's null default.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base with one text value and no views held here.
 */
public abstract class ItemCollectionHeaderBinding extends ViewDataBinding {
	protected String text;

	public ItemCollectionHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}

	public abstract void setText(String Text);

	public String getText() {
		return text;
	}
}
