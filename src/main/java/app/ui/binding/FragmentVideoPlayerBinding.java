/*
 * Abstract base that takes an already located PlayerView and stores it for the binding's whole
 * life. FragmentVideoPlayerBindingImpl finds the view and supplies the dirty-flag logic.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Holds one PlayerView and no variables.
 */
public abstract class FragmentVideoPlayerBinding extends ViewDataBinding {
    
    public final PlayerView playerView;
    
    public FragmentVideoPlayerBinding(Object bindingComponent, View view, int localFieldCount, PlayerView playerView) {
        super(bindingComponent, view, localFieldCount);
        this.playerView = playerView;
    }
}
