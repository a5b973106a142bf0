/*
 * Binds a track menu row with two clickable containers. The constructor maps eight views and hands
 * seven of them to the base class. It keeps the root ConstraintLayout, wires two
 * PositionClickListener instances to onItemClick and calls invalidateAll. executeBindings acts
 * only on the full-rebind bit, attaching the listeners and applying window insets to the root.
 * setPresenter and setTrack only store their value, mark a bit and request a rebind, and a click
 * reads both fields at that moment.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.player.callbacks.TrackActionListener;
import app.di.util.InsetsApplier;
import app.ui.click.PositionClickListener;
import com.solvotro.breakthrough.R;
import com.solvotro.breakthrough.core.courses.dtos.TrackDto;

/**
 * Row for one track with two click targets. The row container calls onTrackRemoved and the
 * mark-played container calls onTrackSelected. Both read presenter and track at click time.
 */
public class TrackProgressMenuBindingImpl extends TrackProgressMenuBinding implements PositionClickListener.OnItemClickCallback {
    
    /**
     * secondClickListener reports position 2 and is attached to rowContainer. firstClickListener
     * reports position 1 and is attached to markPlayedContainer.
     */
    public final View.OnClickListener secondClickListener;
    public final View.OnClickListener firstClickListener;
    public final ConstraintLayout rootLayout;
    
    public long dirtyFlags = -1L;

    /**
     * Filled once by the static block below, before any constructor passes it to mapBindings.
     */
    public static final SparseIntArray VIEW_IDS;
    
    static {
        VIEW_IDS = new SparseIntArray();
        // These ids have no expressions. They are mapped into slots 3 to 7 only so the constructor
        // can pass the views on.
        VIEW_IDS.put(R.id.mark_track_played_icon, 3);
        VIEW_IDS.put(R.id.mark_track_played_title, 4);
        VIEW_IDS.put(R.id.dividing_line, 5);
        VIEW_IDS.put(R.id.mark_all_track_played_icon, 6);
        VIEW_IDS.put(R.id.mark_all_track_played_title, 7);
    }
    
    public TrackProgressMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the slot count: slots 0 to 2 hold the root layout and the two containers, and slots
        // 3 to 7 hold the views from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }
    
    private TrackProgressMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. The divider is slot 5, the row container is slot
        // 2 and the mark-played container is slot 1.
        super(bindingComponent, root, 0,
                (View) bindings[5],
                (LinearLayout)bindings[2],
                (ImageView)bindings[6],
                (TextView)bindings[7],
                (LinearLayout)bindings[1],
                (ImageView)bindings[3],
                (TextView)bindings[4]);
        // Fails at construction when the binding component is null, because executeBindings calls
        // applyWindowInsets through it.
        this.ensureBindingComponentIsNotNull(InsetsApplier.class);
        this.rowContainer.setTag(null);
        this.markPlayedContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each number is the position onItemClick switches on: 2 removes the track and 1 selects
        // it.
        this.secondClickListener = new PositionClickListener(this, 2);
        this.firstClickListener = new PositionClickListener(this, 1);
        // Called last so the pass it schedules finds both listeners assigned.
        invalidateAll();
    }

    
    @Override
    public final void onItemClick(int position, View view) {
        // Nothing happens when presenter is null. track is passed as it is, including null.
        switch (position) {
            case 1: {
                TrackActionListener trackActionListenerJavaLangObjectNullPresenter = presenter;
                TrackDto trackActionListenerJavaLangObjectNullPresenterOnTrackRemovedtrack = track;
                
                // Example: a tap on markPlayedContainer arrives as 1 and calls onTrackSelected
                // with the track stored at that moment, even if setTrack ran after the last pass.
                boolean trackActionListenerJavaLangObjectNullPresenterJavaLangObjectNull = (trackActionListenerJavaLangObjectNullPresenter) != (null);
                if (trackActionListenerJavaLangObjectNullPresenterJavaLangObjectNull) {
                    trackActionListenerJavaLangObjectNullPresenter.onTrackSelected(trackActionListenerJavaLangObjectNullPresenterOnTrackRemovedtrack);
                }
                break;
            }
            case 2: {
                TrackActionListener trackActionListenerJavaLangObjectNullPresenter1 = presenter;
                TrackDto trackActionListenerJavaLangObjectNullPresenterOnTrackRemovedtrack1 = track;
                
                // Position 2 comes from rowContainer and gets the same null check before
                // onTrackRemoved.
                boolean trackActionListenerJavaLangObjectNullPresenterJavaLangObjectNull1 = (trackActionListenerJavaLangObjectNullPresenter1) != (null);
                if (trackActionListenerJavaLangObjectNullPresenterJavaLangObjectNull1) {
                    trackActionListenerJavaLangObjectNullPresenter1.onTrackRemoved(trackActionListenerJavaLangObjectNullPresenterOnTrackRemovedtrack1);
                }
                break;
            }

        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step keeps a concurrent invalidateAll from
        // being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        // Listeners and insets are set only on a full rebind (0x4). setPresenter (0x1) and
        // setTrack (0x2) change no view, because clicks read those values directly.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rowContainer.setOnClickListener(secondClickListener);
            this.markPlayedContainer.setOnClickListener(firstClickListener);
            // Because insets are applied only here, a later presenter or track change never
            // reapplies them.
            mBindingComponent.getAppBindingAdapters().applyWindowInsets(this.rootLayout, false, false, true, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A setter call alone makes this true until the next pass clears its bit, even though
            // that pass changes no view.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the only bit executeBindings checks.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so this never has a change to report.
        return false;
    }

    @Override
    public void setPresenter(TrackActionListener presenter) {
        // Stored before the bit is set, so a click right after this call already reaches the new
        // presenter.
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setTrack(TrackDto track) {
        // Stored the same way, so the next click passes this track without waiting for a rebind.
        this.track = track;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
}
