/*
 * Holds two views of the intro video card, an image view and the root RelativeLayout, fixed once
 * at construction; the card has no binding variables, so nothing else is stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewIntroVideoBinding extends ViewDataBinding {
	public final ImageView imageView;
	public final RelativeLayout introVideoRoot;

	/**
	 * Only imageView and introVideoRoot are kept. The three TextViews are accepted but not stored.
	 */
	public ViewIntroVideoBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView courseDetail, TextView courseTitleMeet, TextView courseTitleTr, RelativeLayout introVideoRoot) {
		super(bindingComponent, root, localFieldCount);
		this.imageView = imageView;
		this.introVideoRoot = introVideoRoot;
	}
}
