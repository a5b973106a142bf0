/*
 * Pushes the title, subtitle visibility and three click listeners held in the base class onto the
 * toolbar's views. Each setter stores its value, ORs in its own dirty bit under the instance lock,
 * notifies observers and requests a rebind. executeBindings later takes and clears the bits, then
 * updates only the views whose masks match. Listeners are wrapped in forwarder objects kept in
 * fields, so later passes change the target instead of building new listeners. The constructor
 * calls invalidateAll last, so the first pass applies every view, including the toolbar insets.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.di.util.InsetsApplier;
import app.di.util.VisibilityUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a title, subtitle visibility and three click listeners onto the top bar views. Each setter
 * marks one dirty bit and executeBindings touches only the views whose bits are set. Bits: 0x1
 * title, 0x2 back, 0x8 visible, 0x10 next, 0x20 close, 0x80 full rebind.
 */
public class AppbarHomeBindingImpl extends AppbarHomeBinding {
    
    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll narrows
     * it to the full-rebind bit.
     */
    public long dirtyFlags = -1L;
    
    /**
     * Public entry point: it maps the root's tagged views into a five-slot array and hands that
     * array to the private constructor.
     */
    public AppbarHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The 5 is the number of view slots, and the private constructor reads bindings[0] to
        // bindings[4].
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }
    
    /**
     * Slot order is 0 toolbar, 1 title, 2 subtitle, 3 right icon, 4 left icon. A slot holding
     * another view type fails these casts with a ClassCastException.
     */
    private AppbarHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[4],
                (ImageView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (Toolbar) bindings[0]);
        // Throws here if no binding component was supplied, rather than at the first pass that
        // applies insets.
        this.ensureBindingComponentIsNotNull(InsetsApplier.class);
        // These tags were only needed by mapBindings to locate the views. Clearing them frees the
        // tag slot for other code.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets only the full-rebind bit and asks for a pass. This replaces the all-ones start
        // value, so every mask below matches exactly once.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are read and cleared under the lock, so a setter running concurrently sets its
        // bit for the next pass instead of losing it.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are copied to locals once, so every view updated in this pass sees the same set
        // of values.
        java.lang.String title = this.title;
        android.view.View.OnClickListener backClickListener = this.backClickListener;
        java.lang.Boolean visible = this.visible;
        android.view.View.OnClickListener nextClickListener = this.nextClickListener;
        android.view.View.OnClickListener closeClickListener = this.closeClickListener;

        long dirtyFlagsFinal = dirtyFlags;
        FirstForwarder backForwarder;
        // Forwarders are reused across passes, so the view keeps the same listener object and only
        // its target changes. If the listener is null, the forwarder is null and the view's click
        // listener is cleared.
        if ((dirtyFlagsFinal & 0x82L) != 0 && backClickListener != null) {
            backForwarder = this.firstForwarder;
            if (backForwarder == null) {
                backForwarder = new FirstForwarder();
                this.firstForwarder = backForwarder;
            }
            backForwarder.listener = backClickListener;
        } else {
            backForwarder = null;
        }
        // A null visible unboxes to false.
        boolean javaLangBooleanTrueUnboxVisibleViewVISIBLEViewGONE = (dirtyFlagsFinal & 0x88L) != 0?safeUnbox(visible):false;

        SecondForwarder nextForwarder;
        if ((dirtyFlagsFinal & 0x90L) != 0 && nextClickListener != null) {
            nextForwarder = this.secondForwarder;
            if (nextForwarder == null) {
                nextForwarder = new SecondForwarder();
                this.secondForwarder = nextForwarder;
            }
            nextForwarder.listener = nextClickListener;
        } else {
            nextForwarder = null;
        }
        ThirdForwarder closeForwarder;
        if ((dirtyFlagsFinal & 0xa0L) != 0 && closeClickListener != null) {
            closeForwarder = this.thirdForwarder;
            if (closeForwarder == null) {
                closeForwarder = new ThirdForwarder();
                this.thirdForwarder = closeForwarder;
            }
            closeForwarder.listener = closeClickListener;
        } else {
            closeForwarder = null;
        }

        // Each mask is one setter's bit plus 0x80, so invalidateAll reapplies every view. For
        // example, setTitle sets 0x1, and 0x81 & 0x1 is nonzero.
        if ((dirtyFlags & 0x82L) != 0) {
            this.leftIcon.setOnClickListener(backForwarder);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.rightIcon.setOnClickListener(closeForwarder);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // The next listener is attached to the subtitle text, not to an icon.
            this.subtitleText.setOnClickListener(nextForwarder);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // Both null and false reach VisibilityUtils.toVisibility as false; the mapping to a
            // View constant is decided there.
            this.subtitleText.setVisibility(VisibilityUtils.toVisibility(javaLangBooleanTrueUnboxVisibleViewVISIBLEViewGONE));
        }
        // No setter here sets 0x40, so in practice the toolbar insets are applied only on a pass
        // after invalidateAll, with the four flags passed as given.
        if ((dirtyFlags & 0xc0L) != 0) {
            mBindingComponent.getAppBindingAdapters().applyWindowInsets(this.toolbar, false, false, false, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction, and again after any setter or invalidateAll, until a pass clears
        // the flags.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 128 is 0x80, the bit shared by every mask in executeBindings. Assigning it replaces
            // any partial bits with a full rebind.
            dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists and there is never a change to
        // record.
        return false;
    }

    @Override
    public void setBackClickListener(View.OnClickListener backClickListener) {
        // The value is stored before the bit is set, so any pass that sees bit 0x2 also sees this
        // listener.
        this.backClickListener = backClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // The number is the property id that observers receive for this change.
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setNextClickListener(View.OnClickListener nextClickListener) {
        this.nextClickListener = nextClickListener;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setCloseClickListener(View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        // Null still sets bit 0x1, and the next pass hands null to TextViewBindingAdapter.setText
        // for the title view.
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * The three forwarder fields start null. executeBindings creates each one the first time its
     * listener is non-null, then keeps it for the life of the binding.
     */
    public ThirdForwarder thirdForwarder;

    public FirstForwarder firstForwarder;

    public SecondForwarder secondForwarder;
    /**
     * onClick does not check listener for null. A forwarder is attached only right after listener
     * has been set to a non-null value.
     */
    public static class FirstForwarder implements android.view.View.OnClickListener{
        /**
         * Overwritten on every pass whose mask matches. The view holds the forwarder, not this
         * listener.
         */
        public android.view.View.OnClickListener listener;

        @Override
        public void onClick(android.view.View view) {
            this.listener.onClick(view);
        }
    }
    /**
     * Wraps the close listener that is attached to rightIcon, with the same contract as
     * FirstForwarder.
     */
    public static class ThirdForwarder implements android.view.View.OnClickListener{
        public android.view.View.OnClickListener listener;

        @Override
        public void onClick(android.view.View view) {
            this.listener.onClick(view);
        }
    }
    /**
     * Wraps the next listener that is attached to subtitleText, with the same contract as
     * FirstForwarder.
     */
    public static class SecondForwarder implements android.view.View.OnClickListener{
        public android.view.View.OnClickListener listener;

        @Override
        public void onClick(android.view.View view) {
            this.listener.onClick(view);
        }
    }
}
