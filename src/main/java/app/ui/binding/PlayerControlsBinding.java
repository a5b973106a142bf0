/*
 * Holds references to the views of an audio player control panel (buttons, elapsed and duration
 * text, progress bar, title, containers) and exposes three bound variables: a view model, a seek
 * bar listener and a playing flag. The constructor receives each view from a subclass and keeps it
 * in a final field, subclasses implement the setters, and this class supplies the getters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import courses.ui.items.AudioPlayerViewModel;
import app.player.callbacks.SeekBarListener;

public abstract class PlayerControlsBinding extends ViewDataBinding {
    
    public final ImageView previousButton;
    public final ImageView playButton;
    public final TextView elapsedText;
    public final ImageView nextButton;
    public final ImageView stopButton;
    public final TextView durationText;
    public final ConstraintLayout controlsLayout;
    public final LinearLayout progressContainer;
    public final View divider;
    public final SeekBar progressBar;
    public final TextView titleText;
    
    /**
     * Backing fields read by the getters below; nothing in this class assigns them, so they stay
     * null or false unless a subclass, or outside code for the public mediaViewModel, sets them.
     */
    protected boolean playing;
    public AudioPlayerViewModel mediaViewModel;
    protected SeekBarListener playbackState;

    /**
     * The two Guideline arguments are accepted but not kept in any field.
     */
    public PlayerControlsBinding(Object bindingComponent, View root, int localFieldCount, ImageView previousButton,
                                    ImageView playButton, TextView elapsedText, ImageView nextButton, Guideline guideline, Guideline otherGuideline, ImageView stopButton, TextView durationText, ConstraintLayout controlsLayout, LinearLayout progressContainer, View divider, SeekBar progressBar, TextView titleText) {
        
        // Hands the binding component, root view and local field count to ViewDataBinding before
        // any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        
        this.previousButton = previousButton;
        this.playButton = playButton;
        this.elapsedText = elapsedText;
        this.nextButton = nextButton;
        this.stopButton = stopButton;
        this.durationText = durationText;
        this.controlsLayout = controlsLayout;
        this.progressContainer = progressContainer;
        this.divider = divider;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }
    
    /**
     * These setters are abstract, so how each value reaches its field depends on the subclass.
     */
    public abstract void setViewModel(AudioPlayerViewModel viewModel);
    public abstract void setPlaybackState(SeekBarListener playbackState);
    public abstract void setPlaying(boolean playing);

    public AudioPlayerViewModel getViewModel() {
        return mediaViewModel;
    }

    public SeekBarListener getPlaybackState() {
        return playbackState;
    }

    public boolean getPlaying() {
        return playing;
    }

    /**
     * These accessors return the same objects held in progressContainer, controlsLayout and
     * divider.
     */
    public LinearLayout getPlayerContainer() { return progressContainer; }
    public ConstraintLayout getPlayerControlsContainer() { return controlsLayout; }
    public View getPlayerGradient() { return divider; }
}
