/*
 * Abstract binding for the bonus content card. It keeps the card, icon, background image and two
 * text views, plus three values that subclasses store through the abstract setters. The getters
 * return whatever the setters last stored, including null, and never read the views back.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the card views and three bound values. Subclasses decide which view each value reaches and
 * when.
 */
public abstract class ItemBonusContentBinding extends ViewDataBinding {
	/**
	 * The views are final and set once in the constructor from the arguments given.
	 */
	public final ImageView backgroundImage;
	public final ImageView iconView;
	public final TextView primaryTextView;
	public final androidx.cardview.widget.CardView itemBonusContentCard;
	public final TextView secondaryTextView;
	/**
	 * These three fields are written only by subclass setters, which also schedule the view
	 * updates.
	 */
	protected String secondaryText;
	protected Drawable imageDrawable;
	protected String primaryText;

	/**
	 * The argument order differs from the field order. Views must be passed as background, secondary
	 * text, primary text, card, icon.
	 */
	public ItemBonusContentBinding(Object bindingComponent, View root, int localFieldCount, ImageView backgroundImage, TextView secondaryTextView, TextView primaryTextView, androidx.cardview.widget.CardView cardRoot, ImageView iconView) {
		super(bindingComponent, root, localFieldCount);
		this.backgroundImage = backgroundImage;
		this.secondaryTextView = secondaryTextView;
		this.primaryTextView = primaryTextView;
		this.itemBonusContentCard = cardRoot;
		this.iconView = iconView;
	}

	public abstract void setSecondaryText(String SecondaryText);

	public abstract void setImageDrawable(Drawable ImageDrawable);

	public abstract void setPrimaryText(String PrimaryText);

	public String getSecondaryText() {
		return secondaryText;
	}

	public Drawable getImageDrawable() {
		return imageDrawable;
	}

	public String getPrimaryText() {
		return primaryText;
	}
}
