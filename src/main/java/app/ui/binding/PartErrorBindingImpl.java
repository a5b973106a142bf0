/*
 * Binds an error panel of four views: a container, a title, a message and a retry button. Each
 * setter stores its value, sets its dirty bit and requests a rebind. executeBindings then takes
 * and clears the bits under the lock and writes only the views those bits select. The
 * constructor's invalidateAll sets only the first-pass bit, and every mask test includes that bit,
 * so the first pass writes every view from whatever text and listener are stored then.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.di.util.VisibilityUtils;
import com.solvotro.breakthrough.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Shows a title, a message and an optional retry button. Bit 16 is the first pass, bit 2 the text
 * and bit 8 the click listener.
 */
public class PartErrorBindingImpl extends PartErrorBinding {
    public final LinearLayout container;
    /**
     * Null until a pass first sees a non-null listener, and never reset after that, even when the
     * listener later becomes null.
     */
    public DelegatingClickListener clickHandler;
    /**
     * The constructor's invalidateAll overwrites the initial -1 with 16, so the first pass sees no
     * stray bits. Every read and write of this field is inside synchronized(this).
     */
    public long dirtyFlags = -1;
    public final Button retryButton;
    public final TextView titleText;
    public final TextView messageText;

    public PartErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View viewRoot) {
        // mapBindings returns a four-slot array in the order the private constructor reads it:
        // container, title, message, retry button.
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 4, null, null));
    }

    // The views are mapped once and handed to this class.
    private PartErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {
        super(bindingComponent, viewRoot, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        this.retryButton = (Button) bindings[3];
        this.retryButton.setTag(null);
        viewRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Copying and clearing the bits in one locked step means a setter that runs during this
        // pass sets its bit again for the next pass, so its change is not lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String message = this.text;
        View.OnClickListener onClickListener = this.clickListener;
        long retryTitleFlags = flags & 17;
        if (retryTitleFlags != 0) {
            flags |= 32;
        }
        boolean retryVisible = true;
        // The container is visible only while text is non-null.
        boolean containerVisible = (flags & 18) != 0 && message != null;
        long errorTitleFlags = flags & 20;
        if (errorTitleFlags != 0) {
            flags |= 128;
        }
        long listenerFlags = flags & 24;
        DelegatingClickListener delegatingClickListener;
        // The retry button is shown only when a listener is set. The listener is wrapped in one
        // reused DelegatingClickListener, so later changes swap its delegate rather than the
        // button's listener. A null listener removes the click listener from the button.
        if (listenerFlags != 0) {
            if (onClickListener == null) {
                retryVisible = false;
            }
            if (onClickListener != null) {
                delegatingClickListener = this.clickHandler;
                if (delegatingClickListener == null) {
                    delegatingClickListener = new DelegatingClickListener();
                    this.clickHandler = delegatingClickListener;
                }
                delegatingClickListener.delegate = onClickListener;
            } else {
                delegatingClickListener = null;
            }
        } else {
            retryVisible = false;
            delegatingClickListener = null;
        }
        long retryTextFlags = flags & 17;
        // Both the button and the title strings come from resources and are written only on the
        // first pass.
        String retryTitle = retryTextFlags != 0 ? this.retryButton.getResources().getString(R.string.button_title_retry) : null;
        long errorTextFlags = flags & 20;
        String errorTitle = errorTextFlags != 0 ? this.titleText.getResources().getString(R.string.title_error) : null;
        // Example: setText(null) marks bit 2, so this branch runs with containerVisible false. It
        // hides the container and passes null to the message view.
        if ((flags & 18) != 0) {
            this.container.setVisibility(VisibilityUtils.toVisibility(containerVisible));
            TextViewBindingAdapter.setText(this.messageText, message);
        }
        if (errorTextFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, errorTitle);
        }
        if (listenerFlags != 0) {
            // Example: setClickListener(a) and then setClickListener(b) before the pass give one
            // pass with bit 8, in which the wrapper's delegate is b and a is never called.
            this.retryButton.setOnClickListener(delegatingClickListener);
            this.retryButton.setVisibility(VisibilityUtils.toVisibility(retryVisible));
        }
        if (retryTextFlags != 0) {
            TextViewBindingAdapter.setText(this.retryButton, retryTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending 2 or 8, which does no harm because
            // bit 16 alone makes every branch run.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        // The value is stored before its bit is set, so a pass that takes the bit afterwards reads
        // this value.
        this.clickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setText(String text) {
        // Bit 2 reaches only the container visibility and the message view.
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    /**
     * There are no observable fields; text and clickListener reach executeBindings() only through the setters.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * onClick needs a non-null delegate. executeBindings() sets the delegate before attaching this listener, and
     * attaches null instead when there is none.
     */
    public static class DelegatingClickListener implements View.OnClickListener {
        /**
         * Overwritten on every pass that takes bit 8 with a non-null listener, so the wrapper
         * forwards to the listener bound most recently.
         */
        public View.OnClickListener delegate;

        @Override
        public void onClick(View view) {
            this.delegate.onClick(view);
        }
    }
}
