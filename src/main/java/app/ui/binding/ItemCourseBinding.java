/*
 * Abstract binding that keeps references to a course card's views and its current CourseCardState.
 * The layout's views arrive through the constructor, setCourse is left to the subclass, and
 * getCourse returns whatever state the subclass last stored in mItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import courses.ui.items.CourseCardState;

/**
 * Holds the views of a course card. Subclasses bind a CourseCardState onto them.
 */
public abstract class ItemCourseBinding extends ViewDataBinding {
    public final ImageView image;
    /**
     * Written by the subclass's setCourse and null until a state is set.
     */
    public CourseCardState mItem;
    public final ImageView backgroundImage;
    public final TextView title;
    public final TextView subtitle;
    public final TextView price;
    public final CardView itemCourseCard;
    public final ImageView background;
    public ItemCourseBinding(Object bindingComponent, View view, int localFieldCount, ImageView icon, ImageView thumbnail, TextView title,
                              TextView subtitle, TextView price, CardView type, ImageView background) {
        super(bindingComponent, view, localFieldCount);
        // The icon argument is exposed as image.
        this.image = icon;
        this.backgroundImage = thumbnail;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        // The CardView passed as type becomes itemCourseCard.
        this.itemCourseCard = type;
        this.background = background;
    }

    public abstract void setCourse(CourseCardState course);

    public CourseCardState getCourse() {
        return mItem;
    }
}
