/*
 * Declares the shared shape of a course card binding: four final view references fixed at
 * construction and three protected variables that only subclass setters assign. Subclasses
 * implement the setters to store a value, mark it dirty and schedule a rebind, while the getters
 * here just return whatever was last stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solvotro.breakthrough.core.courses.dtos.NetworkImage;

/**
 * Base for a course card with title, subtitle and image variables. They stay null until the
 * subclass setters run.
 */
public abstract class ViewBonusContentCardBinding extends ViewDataBinding {
    
    public final ImageView imageView;
    public final TextView titleView;
    public final RelativeLayout container;
    public final TextView subtitleView;
    
    /**
     * Protected so the implementing setters assign them directly before flagging the change.
     */
    protected String subtitle;
    protected NetworkImage image;
    protected String title;
    
    /**
     * Only the image, the two texts and the container are kept.
     */
    public ViewBonusContentCardBinding(Object bindingComponent,
                                View root,
                                int localFieldCount,
                                ImageView imageView, TextView titleView, RelativeLayout container, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.container = container;
        this.subtitleView = subtitleView;
    }

    /**
     * Implementations must assign the matching protected field, since the getters read only that
     * field.
     */
    public abstract void setTitle(String title);
    public abstract void setImage(NetworkImage image);
    public abstract void setSubtitle(String subtitle);

    public String getTitle() {
        return title;
    }

    public NetworkImage getImage() {
        return image;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
