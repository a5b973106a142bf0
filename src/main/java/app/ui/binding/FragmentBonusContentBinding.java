/*
 * Declares the bonus-content screen's binding contract. The constructor stores the layout's views
 * and two included bindings, and links each include back to this binding. The abstract setters
 * leave storing and rebinding to a subclass, and the getters only read back the protected fields
 * those setters fill. A getter called before its setter has run returns null, or 0 for the index.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.course.player.BonusContentHandler;
import courses.ui.items.MediaItemViewModel;

/**
 * Holds two included bindings, miniPlayer and appBarLayout, alongside the plain views. Either may be
 * null.
 */
public abstract class FragmentBonusContentBinding extends ViewDataBinding {
	public final RecyclerView recyclerView;
	public final MiniPlayerBinding miniPlayer;
	public final FrameLayout contentFrame;
	public final AppbarCommonBinding appBarLayout;
	public final CoordinatorLayout coordinatorRoot;
	protected String title;
	protected Boolean visible;
	protected BonusContentHandler config;
	/**
	 * Read back by getViewModel. The subclass setter also registers it so that its property
	 * changes reach this binding.
	 */
	protected MediaItemViewModel viewModel;
	/**
	 * index is a primitive and reads 0 until setIndex runs, while visible stays null until set.
	 */
	protected int index;

	public FragmentBonusContentBinding(Object bindingComponent, View root, int localFieldCount, AppbarCommonBinding appBarLayout, RecyclerView recyclerView, CoordinatorLayout coordinatorRoot, MiniPlayerBinding miniPlayer, FrameLayout contentFrame) {
		super(bindingComponent, root, localFieldCount);
		this.appBarLayout = appBarLayout;
		// Each include is linked only when present, so layouts without it still construct.
		if (appBarLayout != null) {
			appBarLayout.mContainingBinding = this;
		}
		this.recyclerView = recyclerView;
		this.coordinatorRoot = coordinatorRoot;
		this.miniPlayer = miniPlayer;
		if (miniPlayer != null) {
			miniPlayer.mContainingBinding = this;
		}
		this.contentFrame = contentFrame;
	}

	/**
	 * The implementation stores the value in config, which is the field getHandler returns.
	 */
	public abstract void setHandler(BonusContentHandler Config);

	public abstract void setViewModel(MediaItemViewModel ViewModel);

	public abstract void setShowMiniPlayerContent(Boolean Visible);

	public abstract void setIndex(int Index);

	public abstract void setTitle(String Title);

	public BonusContentHandler getHandler() {
		return config;
	}

	public MediaItemViewModel getViewModel() {
		return viewModel;
	}

	public Boolean getShowMiniPlayerContent() {
		return visible;
	}

	public int getIndex() {
		return index;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns contentFrame itself, so this accessor and the public field refer to one FrameLayout.
	 */
	public FrameLayout getMiniPlayerContainer() {
		return contentFrame;
	}
}
