/*
 * Abstract binding for a track row that holds the row's views and the three values bound to them:
 * the TrackItemViewModel and two click listeners. The constructor receives the views already
 * resolved from the layout, and the setters are left to subclasses. The getters return whatever
 * those setters last stored, which is null before any call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import courses.ui.items.TrackItemViewModel;

/**
 * Subclasses store each setter value in the matching m field and schedule a rebind, and the bind
 * pass reads only those fields.
 */
public abstract class ItemTrackItemBinding extends ViewDataBinding {
    public final ImageView actionButton;

    public final ImageView statusIcon;

    public final ConstraintLayout rootLayout;

    public final TextView nameView;

    public final TextView timeView;

    public final TextView numberView;

    /**
     * Null until setTrack is called.
     */
    public TrackItemViewModel mTrack;

    /**
     * The row listener; ItemTrackItemBindingImpl attaches it only while the track is unlocked.
     */
    public View.OnClickListener mOnClickListener;

    /**
     * Goes to the action button, whether or not the track is locked.
     */
    public View.OnClickListener mSecondaryClickListener;

    /**
     * The subclass passes the views in this order: action button, status icon, root layout, name,
     * time, number. _localFieldCount tells the base class how many observable slots to allocate.
     */
    public ItemTrackItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView actionButton, ImageView statusIcon, ConstraintLayout rootLayout,
            TextView nameView, TextView timeView, TextView numberView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.statusIcon = statusIcon;
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.timeView = timeView;
        this.numberView = numberView;
    }

    public abstract void setTrack(TrackItemViewModel track);

    public abstract void setSecondaryClickListener(View.OnClickListener
            secondaryClickListener);

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public TrackItemViewModel getTrack() {
        return mTrack;
    }

    public View.OnClickListener getSecondaryClickListener() {
        return mSecondaryClickListener;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
}
