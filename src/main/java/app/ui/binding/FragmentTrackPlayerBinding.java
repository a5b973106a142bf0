/*
 * Declares the views of the track player screen and four bound variables, and leaves the setters
 * abstract so FragmentTrackPlayerBindingImpl can store each value, mark its dirty bit and request
 * a rebind. The constructor only stores the views it is handed and links the included player
 * controls binding to this one. The getters return the stored variables. The five named accessors
 * return the same view fields under other names, so code using either name reaches the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.courses.PlayerDestination;
import courses.ui.items.AudioPlayerViewModel;
import courses.ui.items.MediaTitleViewModel;
import com.solvotro.breakthrough.core.courses.dtos.NetworkImage;

/**
 * Base for the media item screen. It holds the included player controls binding next to the views,
 * plus four variables that subclasses set.
 */
public abstract class FragmentTrackPlayerBinding extends ViewDataBinding {
    
    public final FrameLayout container;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout playerLayout;
    public final PlayerControlsBinding playerControls;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView imageView;
    public final TextView infoView;
    
    /**
     * course and image are protected and reachable from outside only through the getters, while
     * the two view model fields are public and can also be read directly.
     */
    protected PlayerDestination course;
    protected NetworkImage image;
    public AudioPlayerViewModel mediaViewModel;
    public MediaTitleViewModel mediaItemViewModel;
    
    public FragmentTrackPlayerBinding(Object bindingComponent, View root, int localFieldCount,
                               FrameLayout container,
                               ConstraintLayout contentLayout,
                               ConstraintLayout playerLayout,
                               PlayerControlsBinding playerControls,
                               TextView titleView,
                               TextView subtitleView,
                               ImageView imageView,
                               TextView infoView) {
        
        super(bindingComponent, root, localFieldCount);
        
        this.container = container;
        this.contentLayout = contentLayout;
        this.playerLayout = playerLayout;
        this.playerControls = playerControls;
        // Links the included binding to this one, so its rebind requests run in this binding's
        // pass. When the include is null, nothing is linked.
        if (playerControls != null) playerControls.mContainingBinding = this;
        
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.infoView = infoView;
    }
    
    /**
     * The setters are abstract so that each subclass keeps its own dirty bits. The getters below
     * only read what the setters stored.
     */
    public abstract void setCourse(PlayerDestination course);
    public abstract void setImage(NetworkImage image);
    public abstract void setViewModel(AudioPlayerViewModel viewModel);
    public abstract void setMediaItem(MediaTitleViewModel mediaItem);

    public PlayerDestination getCourse() {
        return course;
    }

    public NetworkImage getImage() {
        return image;
    }

    public AudioPlayerViewModel getViewModel() {
        return mediaViewModel;
    }

    public MediaTitleViewModel getMediaItem() {
        return mediaItemViewModel;
    }

    /**
     * playerLayout is the view that FragmentTrackPlayerBindingImpl takes from slot 8, the
     * main_container found by id.
     */
    public ConstraintLayout getMainContainer() { return playerLayout; }
    /**
     * The title view is exposed as the track info, the subtitle view as the session name and the
     * info view as the product name.
     */
    public TextView getTrackInfo() { return titleView; }
    public TextView getSessionName() { return subtitleView; }
    public TextView getProductName() { return infoView; }
    public ImageView getTrackBackgroundImage() { return imageView; }
}
