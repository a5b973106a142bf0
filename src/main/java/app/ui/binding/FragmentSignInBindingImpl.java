/*
 * Binds a SignInForm to the sign-in screen in both directions. Setting the form registers it for
 * property changes. The email and password watchers copy typed text back into the form and notify
 * it, and onFieldChange() turns those notifications into dirty bits. executeBindings() snapshots
 * the bits, pushes the form's texts into the inputs, and enables submit only for a well-formed
 * email with a non-empty password. Four click listeners share one callback, onItemClick(), which
 * reads form and handler at click time.
 */
package app.ui.binding;

import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solvotro.breakthrough.R;
import com.solvotro.breakthrough.widget.progressbutton.CircularProgressButton;

import app.player.callbacks.SignInHandler;
import app.player.model.SignInForm;
import app.ui.click.PositionClickListener;
import app.di.util.InsetsApplier;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentSignInBindingImpl extends FragmentSignInBinding implements PositionClickListener.OnItemClickCallback {
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // These three views have no binding tag. They are found by id and placed in slots 8 to 10 of
    // the eleven-slot array.
    viewIds.put(R.id.sign_in_logo, 8);
    viewIds.put(R.id.welcome_to_breakthrough, 9);
    viewIds.put(R.id.already_a_member_text, 10);
  }

  // copies the edited email text back into the form
  public androidx.databinding.InverseBindingListener emailInputAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // getTextString() reads the input's current text as a String. Each edit arrives here through
      // the watcher installed on the first pass.
      String email = TextViewBindingAdapter.getTextString(FragmentSignInBindingImpl.this.emailInput);
      SignInForm form = FragmentSignInBindingImpl.this.form;
      if (form != null) {
        // Edits are dropped while no form is set. Id 32 is the one onChangeForm maps to the email
        // text and submit state.
        form.email = email;
        form.notifyPropertyChanged(32);
      }
    }
  };

  // copies the edited password text back into the form
  public androidx.databinding.InverseBindingListener passwordInputAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String password = TextViewBindingAdapter.getTextString(FragmentSignInBindingImpl.this.passwordInput);
      SignInForm form = FragmentSignInBindingImpl.this.form;
      if (form != null) {
        // Id 59 is the one onChangeForm maps to the password text and submit state.
        form.password = password;
        form.notifyPropertyChanged(59);
      }
    }
  };

  /**
   * Flag bits: 0x1 form replaced, 0x2 handler, 0x4 submit state, 0x8 email text, 0x10 password
   * text, 0x20 first bind.
   */
  public long mDirtyFlags = -1L;

  /**
   * scrollView is slot 0, the root of the mapped layout. signUpLink is slot 6 and has no field in
   * the base class.
   */
  public final ScrollView scrollView;
  public final TextView signUpLink;

  /**
   * Each listener is built once in the constructor and attached on the first pass, and each
   * carries the id that onItemClick() switches on.
   */
  public final View.OnClickListener notNowClickListener;
  public final View.OnClickListener forgotPasswordClickListener;
  public final View.OnClickListener signUpClickListener;
  public final View.OnClickListener submitClickListener;

  public FragmentSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Eleven slots and no includes. viewIds adds the three untagged views to the tagged ones.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIds));
  }

  private FragmentSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots: 0 scroll view, 1 root layout, 2 submit, 3 email, 4 password, 5 forgot link, 6 sign-up
    // link, 7 not-now link, 8 to 10 the id-only views.
    super(bindingComponent, root, 1
        , (TextView) bindings[10], (EditText) bindings[3], (TextView) bindings[5], (EditText) bindings[4], (TextView) bindings[7], (ConstraintLayout) bindings[1]
        , (CircularProgressButton) bindings[2], (ImageView) bindings[8], (TextView) bindings[9]);
    ensureBindingComponentIsNotNull(InsetsApplier.class);
    this.emailInput.setTag(null);
    this.forgotPasswordLink.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.signUpLink = (TextView) bindings[6];
    this.signUpLink.setTag(null);
    this.passwordInput.setTag(null);
    this.notNowLink.setTag(null);
    this.root.setTag(null);
    this.submitButton.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // listeners
    notNowClickListener = new PositionClickListener(this, 4);
    forgotPasswordClickListener = new PositionClickListener(this, 2);
    signUpClickListener = new PositionClickListener(this, 3);
    submitClickListener = new PositionClickListener(this, 1);
    // Schedules the first full pass with only 0x20 set. No view is bound until that pass runs.
    invalidateAll();
  }

  /**
   * Click ids: 1 submitButton, 2 forgotPasswordLink, 3 signUpLink, 4 notNowLink. handler and form are
   * read at click time, so setHandler triggers no view update. A null handler makes every click a
   * no-op.
   */
  @Override
  public final void onItemClick(int index ,View view) {
    // Ids outside 1 to 4 match no case and do nothing.
    switch(index) {
      case 1 : {
        SignInForm form = this.form;
        SignInHandler handler = this.handler;
        boolean handler1HandlerJavaLangObjectNull = (handler)!=(null);
        boolean formJavaLangObjectNull = (form)!=(null);
        // Submit needs both form and handler, and passes the email and then the password.
        if (formJavaLangObjectNull&&handler1HandlerJavaLangObjectNull){
          handler.onSignInClicked(form.email, form.password);
        }
        break;
      }
      case 2 : {
        SignInHandler handler = this.handler;
        boolean handler2HandlerJavaLangObjectNull = (handler)!=(null);
        if (handler2HandlerJavaLangObjectNull){
          handler.onForgotPasswordClicked();
        }
        break;
      }
      case 3 : {
        SignInHandler handler = this.handler;
        boolean handler3HandlerJavaLangObjectNull = (handler)!=(null);
        if (handler3HandlerJavaLangObjectNull){
          handler.onSignUpClicked();
        }
        break;
      }
      case 4 : {
        SignInHandler handler = this.handler;
        boolean handler4HandlerJavaLangObjectNull = (handler)!=(null);
        if (handler4HandlerJavaLangObjectNull){
          handler.navigateToHome();
        }
        break;
      }
    }
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot is taken and cleared under the lock, so a change made during the pass schedules
    // another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SignInForm form = this.form;
    // formPrimaryUrl ends up holding form.email and formFallbackUrl holds form.password. Both stay
    // null when their bits are clear or no form is set.
    String formPrimaryUrl = null;
    boolean submitButtonEnabled = false;
    String formFallbackUrl = null;

    // 0x3d covers every bit except the handler bit 0x2, which no view depends on.
    if ((dirtyFlags & 0x3dL) != 0) {
      // 0x29 means form replaced, email changed or first bind.
      if ((dirtyFlags & 0x29L) != 0) {
          if (form != null) {
              // read form.email
              formPrimaryUrl = form.email;
          }
      }

      // 0x31 means form replaced, password changed or first bind.
      if ((dirtyFlags & 0x31L) != 0) {
          if (form != null) {
              // read form.password
              formFallbackUrl = form.password;
          }
      }


      if ((dirtyFlags & 0x25L) != 0) {

            if (form != null) {
                // the email must be non-empty and well-formed
                String email = form.email;
                boolean emailValid = email != null && email.length() != 0
                    && Patterns.EMAIL_ADDRESS.matcher(form.email).matches();
                // the password must be non-empty
                String password = form.password;
                boolean passwordFilled = password != null && password.length() != 0;

                submitButtonEnabled = emailValid && passwordFilled;
            }
      }
    }
    // With no form both fields are given null.
    if ((dirtyFlags & 0x29L) != 0) {
      // The adapter's setText writes only when the content differs. Typing "a" goes from the
      // watcher to form.email, then id 32, then bits 0xc, then setText with the same text, and the
      // cycle stops there.
      TextViewBindingAdapter.setText(this.emailInput, formPrimaryUrl);
    }
    // The listeners, the text watchers and the insets are installed once, because only invalidateAll() sets
    // 0x20.
    if ((dirtyFlags & 0x20L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputAttrChanged);
      this.forgotPasswordLink.setOnClickListener(forgotPasswordClickListener);
      this.signUpLink.setOnClickListener(signUpClickListener);
      TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputAttrChanged);
      this.notNowLink.setOnClickListener(notNowClickListener);
      mBindingComponent.getAppBindingAdapters().applyWindowInsets(this.root, false, true, false, false);
      this.submitButton.setOnClickListener(submitClickListener);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      TextViewBindingAdapter.setText(this.passwordInput, formFallbackUrl);
    }
    if ((dirtyFlags & 0x25L) != 0) {
      this.submitButton.setEnabled(submitButtonEnabled);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    // Only this binding's own bits count, since it has no included layouts.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning drops earlier bits. Every test in executeBindings() includes 0x20, so both texts and the
        // submit state are re-read.
        mDirtyFlags = 0x20L;
    }
    // Schedules the pass. The bits are consumed only when executeBindings() runs.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Local field 0 is the form registered in setForm(). The cast holds because nothing else
        // is registered at that id.
        return onChangeForm((SignInForm) object, fieldId);
      default:
        return false;
    }
  }
  private boolean onChangeForm(SignInForm Form, int fieldId) {
    // Id 0 re-reads both texts and the submit state. 32 refreshes email and submit, 59 refreshes
    // password and submit, and 15 refreshes submit only. Other ids return false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 32) {
      // 0xc is 0x4 for submit plus 0x8 for email text. 0x14 below is 0x4 plus 0x10 for password
      // text.
      synchronized(this) {
        mDirtyFlags |= 0xcL;
      }
      return true;
    }
    else if (fieldId == 15) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 59) {
      synchronized(this) {
        mDirtyFlags |= 0x14L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setHandler(SignInHandler Handler) {
    // No test in executeBindings() looks at 0x2 alone, so a new handler changes no view, and the
    // next click reads it.
    this.handler = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }
  @Override
  public void setForm(SignInForm Form) {
    // Local field id 0 is the one onFieldChange() routes to onChangeForm.
    updateRegistration(0, Form);
    // Bit 0x1 is in every text and submit test, so a new form, or null, refreshes both inputs and
    // the button.
    this.form = Form;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }
}
