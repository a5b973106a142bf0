/*
 * Binds a SignUpForm to the sign-up screen. Five text inputs stay in step with the model in both
 * directions, submit is enabled only for a complete and valid form, and the confirmation input is
 * styled by whether it matches the password. Setters and model notifications OR bits into
 * dirtyFlags. Each text watcher writes its input back into the model and notifies an id that
 * onFieldChange() turns into bits. executeBindings() snapshots and clears those bits, recomputes
 * what they cover, and touches only the matching views. Two click listeners go through
 * onItemClick() to formHandler, which is read at click time.
 */
package app.ui.binding;

import android.graphics.PorterDuff;
import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.player.callbacks.SignUpHandler;
import app.player.model.SignUpForm;
import app.di.util.InsetsApplier;
import app.ui.click.PositionClickListener;
import com.solvotro.breakthrough.R;
import com.solvotro.breakthrough.widget.progressbutton.CircularProgressButton;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a SignUpForm form model both ways: model values fill the inputs, and typed text is
 * written back. The model fields map to inputs as follows: firstName first name, lastName last
 * name, email email, password password, confirmPassword confirmation.
 */
public class FragmentSignUpBindingImpl extends FragmentSignUpBinding implements PositionClickListener.OnItemClickCallback {
    /**
     * The logo and the already-a-member text have ids but no binding expressions. They take slots
     * 9 and 10 of the 11-view array.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Each change listener copies its input into the model and notifies the property id that onFieldChange()
     * maps back to dirty bits. With no model, the typed text is not stored.
     */
    public androidx.databinding.InverseBindingListener confirmPasswordChanged = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentSignUpBindingImpl.this.confirmPasswordInput);
            SignUpForm model = FragmentSignUpBindingImpl.this.formModel;
            if (model != null) {
                model.confirmPassword = text;
                model.notifyPropertyChanged(19);
            }
        }
    };
    /**
     * Slot 1. This view receives the window insets on the first pass.
     */
    public final ConstraintLayout container;
    public androidx.databinding.InverseBindingListener emailChanged = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentSignUpBindingImpl.this.emailInput);
            SignUpForm model = FragmentSignUpBindingImpl.this.formModel;
            if (model != null) {
                model.email = text;
                model.notifyPropertyChanged(32);
            }
        }
    };
    public androidx.databinding.InverseBindingListener firstNameChanged = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentSignUpBindingImpl.this.firstNameInput);
            SignUpForm model = FragmentSignUpBindingImpl.this.formModel;
            if (model != null) {
                model.firstName = text;
                model.notifyPropertyChanged(57);
            }
        }
    };
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll() narrows it to 512.
     */
    public long dirtyFlags = -1;
    public androidx.databinding.InverseBindingListener lastNameChanged = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentSignUpBindingImpl.this.lastNameInput);
            SignUpForm model = FragmentSignUpBindingImpl.this.formModel;
            if (model != null) {
                model.lastName = text;
                model.notifyPropertyChanged(49);
            }
        }
    };
    /**
     * The click listeners carry ids 1 (submit) and 2 (login link), and both are attached on the
     * first pass.
     */
    public final View.OnClickListener loginClickListener;
    public final TextView loginLink;
    public androidx.databinding.InverseBindingListener passwordChanged = new androidx.databinding.InverseBindingListener() {

        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentSignUpBindingImpl.this.passwordInput);
            SignUpForm model = FragmentSignUpBindingImpl.this.formModel;
            if (model != null) {
                model.password = text;
                model.notifyPropertyChanged(59);
            }
        }
    };
    public final ScrollView scrollView;
    public final View.OnClickListener submitClickListener;

    static {
        viewsWithIds.put(R.id.sign_up_logo, 9);
        viewsWithIds.put(R.id.already_a_member_text, 10);
    }

    public FragmentSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View viewRoot) {
        // Eleven slots and no includes. viewsWithIds adds the two untagged views.
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 11, null, viewsWithIds));
    }

    // The views are mapped once and handed to the superclass and to this class.
    private FragmentSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View viewRoot, Object[] bindings) {
        // Slots: 0 scroll view, 1 container, 2 submit, 3 first name, 4 last name, 5 email, 6
        // password, 7 confirmation, 8 login link.
        super(bindingComponent, viewRoot, 1, (TextView) bindings[10], (EditText) bindings[5], (EditText) bindings[3], (EditText) bindings[4], (EditText) bindings[6], (EditText) bindings[7], (CircularProgressButton) bindings[2], (ImageView) bindings[9]);
        // Construction requires a binding component, because the first pass and the confirmation
        // styling call getAppBindingAdapters().
        ensureBindingComponentIsNotNull(InsetsApplier.class);
        this.emailInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.loginLink = (TextView) bindings[8];
        this.loginLink.setTag(null);
        this.passwordInput.setTag(null);
        this.confirmPasswordInput.setTag(null);
        this.submitButton.setTag(null);
        // Tags the root view so this binding can be looked up again from it.
        viewRoot.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.submitClickListener = new PositionClickListener(this, 1);
        this.loginClickListener = new PositionClickListener(this, 2);
        // Schedules the first pass with only bit 512 set.
        invalidateAll();
    }

    /**
     * Id 1 (submit) calls onSignUpClicked and id 2 (login link) calls onSignInClicked.
     * formHandler is read at click time, so without a handler nothing happens.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        if (sourceId == 1) {
            SignUpHandler lifecycleCallbacks = this.formHandler;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onSignUpClicked();
            }
        } else if (sourceId == 2) {
            SignUpHandler lifecycleCallbacks = this.formHandler;
            if (lifecycleCallbacks != null) {
                lifecycleCallbacks.onSignInClicked();
            }
        }
    }

    /**
     * Bit 512 is the full first pass. Bit 4 drives the submit state and bit 128 the confirmation
     * styling, as in 517 = 512 + 4 + 1 and 641 = 512 + 128 + 1.
     */
    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change made during this pass schedules
            // another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SignUpForm form = this.formModel;
        String firstName;
        String lastName;
        String email;
        String confirmPassword;
        String password;
        boolean formValid;
        boolean passwordsMatch;
        // 1021 leaves out bit 2, the handler, which no view reads.
        if ((flags & 1021) != 0) {
            // Each text is read only when its own mask matches: 521 = 512 + 8 + 1 for first name,
            // 529 for last name (16), 545 for email (32), 577 for password (64) and 769 for
            // confirmation (256). Otherwise the text stays null, and its setText below is skipped
            // under the same mask.
            firstName = (flags & 521) != 0 && form != null ? form.firstName : null;
            lastName = (flags & 529) != 0 && form != null ? form.lastName : null;
            email = (flags & 545) != 0 && form != null ? form.email : null;
            confirmPassword = (flags & 769) != 0 && form != null ? form.confirmPassword : null;
            password = (flags & 577) != 0 && form != null ? form.password : null;
            // The submit button is enabled only when every field is filled, the email is valid
            // and both passwords are equal.
            formValid = false;
            // The email must also match Patterns.EMAIL_ADDRESS. The confirmation enters only
            // through the areEqual check with password.
            if ((flags & 517) != 0 && form != null) {
                String value = form.firstName;
                if (value != null && value.length() != 0) {
                    value = form.lastName;
                    if (value != null && value.length() != 0) {
                        value = form.email;
                        if (value != null && value.length() != 0) {
                            value = form.password;
                            // areEqual is a null-safe equality test. The length check on password
                            // runs first, so an empty password fails here before the comparison.
                            if (value != null && value.length() != 0 && kotlin.jvm.internal.Intrinsics.areEqual(form.password, form.confirmPassword)) {
                                value = form.email;
                                if (value != null && value.length() != 0 && Patterns.EMAIL_ADDRESS.matcher(form.email).matches()) {
                                    value = form.password;
                                    if (value != null && value.length() != 0) {
                                        formValid = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // An empty or null confirmation counts as matching, so no error is shown before the
            // user types one.
            if ((flags & 641) != 0 && form != null) {
                // Example: password "pw" with confirmation "" or null gives true. A confirmation
                // of "p" gives false and shows the error.
                String confirmation = form.confirmPassword;
                passwordsMatch = confirmation == null || confirmation.length() == 0
                        || kotlin.jvm.internal.Intrinsics.areEqual(form.password, form.confirmPassword);
            } else {
                // Without bit 641 the value is never read, because the styling block uses the same
                // mask.
                passwordsMatch = false;
            }
        } else {
            // Reached only when the flags are 0 or 2. Every view block below is then skipped, so
            // these defaults are never shown.
            passwordsMatch = false;
            firstName = null;
            password = null;
            formValid = false;
            email = null;
            confirmPassword = null;
            lastName = null;
        }
        if ((flags & 545) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, email);
        }
        // One-time setup on the full pass: change listeners, insets on the container, and both
        // click listeners.
        if ((flags & 512) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.emailChanged);
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, this.firstNameChanged);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, this.lastNameChanged);
            mBindingComponent.getAppBindingAdapters().applyWindowInsets(this.container, false, true, false, false);
            this.loginLink.setOnClickListener(this.loginClickListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, this.passwordChanged);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, null, null, null, this.confirmPasswordChanged);
            this.submitButton.setOnClickListener(this.submitClickListener);
        }
        if ((flags & 521) != 0) {
            // As with email, setText skips unchanged content, so the watcher's write-back ends
            // without another change.
            TextViewBindingAdapter.setText(this.firstNameInput, firstName);
        }
        if ((flags & 529) != 0) {
            TextViewBindingAdapter.setText(this.lastNameInput, lastName);
        }
        if ((flags & 577) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, password);
        }
        if ((flags & 769) != 0) {
            TextViewBindingAdapter.setText(this.confirmPasswordInput, confirmPassword);
        }
        // There are three states. A mismatch shows the error text with a red filter. A matching
        // empty field gets the white_50 filter and no icon. A matching non-empty field turns green
        // with a check icon. mutate() keeps the filter from reaching other views that share the
        // same background drawable state.
        if ((flags & 641) != 0) {
            // A null adapter ends the pass here with a NullPointerException from throw null.
            InsetsApplier insetsApplier = mBindingComponent.getAppBindingAdapters();
            EditText editText = this.confirmPasswordInput;
            String string = editText.getResources().getString(R.string.password_confirmation_error);
            if (insetsApplier == null) {
                throw null;
            }
            if (string == null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(string, "errorMessage");
                throw null;
            }
            if (!passwordsMatch) {
                editText.setError(string);
                editText.getBackground().mutate()
                        .setColorFilter(androidx.core.content.ContextCompat.getColor(editText.getContext(), R.color.red), PorterDuff.Mode.SRC_ATOP);
            } else {
                editText.setError(null);
                // The right-hand drawable is cleared first, so the check icon stays only while the
                // text is non-empty and matching.
                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                CharSequence text = editText.getText();
                if (text == null || text.length() == 0) {
                    editText.getBackground().mutate()
                            .setColorFilter(androidx.core.content.ContextCompat.getColor(editText.getContext(), R.color.white_50), PorterDuff.Mode.SRC_ATOP);
                } else {
                    editText.getBackground().mutate()
                            .setColorFilter(androidx.core.content.ContextCompat.getColor(editText.getContext(), R.color.green), PorterDuff.Mode.SRC_ATOP);
                    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check, 0);
                }
            }
        }
        // Submit stays disabled until formValid holds.
        if ((flags & 517) != 0) {
            this.submitButton.setEnabled(formValid);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits count, since it has no included layouts.
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Resets to only 512 so that the first executeBindings() does the full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    /**
     * Property ids match those notified by the change listeners: 19 confirmation (4 + 128 + 256),
     * 59 password (4 + 64 + 128), 57 first name (4 + 8), 49 last name (4 + 16), 32 email (4 + 32).
     * Every field sets bit 4 because each one feeds formValid. 19 and 59 also set 128 because both
     * feed passwordsMatch.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered in setFormModel(), is observed.
        if (localFieldId != 0) {
            return false;
        }
        SignUpForm form = (SignUpForm) object;
        // Id 0 sets bit 1, which every model-derived mask contains, so all texts, the submit state
        // and the styling refresh.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                this.dirtyFlags |= 20;
            }
            return true;
        } else if (fieldId == 59) {
            synchronized (this) {
                this.dirtyFlags |= 196;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                this.dirtyFlags |= 388;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                this.dirtyFlags |= 36;
            }
            return true;
        } else if (fieldId == 16) {
            // Id 16 touches only the submit state, and id 94 below touches only the confirmation
            // styling. None of this class's watchers notifies either id.
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                this.dirtyFlags |= 12;
            }
            return true;
        } else if (fieldId != 94) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
    }

    /**
     * Bit 2 only triggers a rebind; clicks read formHandler directly.
     */
    @Override
    public void setHandler(SignUpHandler lifecycleCallbacks) {
        this.formHandler = lifecycleCallbacks;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Registers observation on the new model before storing it. Bit 1 then refreshes every
     * model-derived view.
     */
    @Override
    public void setFormModel(SignUpForm form) {
        // Passing null unregisters the previous model, and the next pass clears every input
        // because each text then resolves to null.
        updateRegistration(0, form);
        this.formModel = form;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
}
