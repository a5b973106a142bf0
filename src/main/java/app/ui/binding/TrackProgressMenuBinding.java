/*
 * Base binding for a track menu row. It keeps the row and mark-played containers as public views
 * and holds the presenter and track that the subclass stores. Subclasses implement the two
 * setters, and the getters return the stored values, which are null until set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.player.callbacks.TrackActionListener;
import com.solvotro.breakthrough.core.courses.dtos.TrackDto;

public abstract class TrackProgressMenuBinding extends ViewDataBinding {
    
    public final LinearLayout rowContainer;
    public final LinearLayout markPlayedContainer;
    
    /**
     * Protected so the subclass's click handling can read the latest value when a click arrives,
     * with no rebind needed.
     */
    protected TrackDto track;
    protected TrackActionListener presenter;
    
    /**
     * Only the two containers are kept. The divider, images and texts passed in are not stored, so
     * they cannot be reached through this type.
     */
    public TrackProgressMenuBinding(Object bindingComponent, View root, int localFieldCount, View dividingLine, LinearLayout rowContainer, ImageView imageView, TextView textView, LinearLayout markPlayedContainer, ImageView imageView2, TextView textView2) {
        super(bindingComponent, root, localFieldCount);
        
        this.rowContainer = rowContainer;
        this.markPlayedContainer = markPlayedContainer;
    }
    
    public abstract void setPresenter(TrackActionListener presenter);
    public abstract void setTrack(TrackDto track);

    public TrackActionListener getPresenter() {
        return presenter;
    }

    public TrackDto getTrack() {
        return track;
    }
}
