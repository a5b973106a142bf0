/*
 * Abstract data-binding base for the sign-in layout. It holds the form and handler variables and
 * the views a caller needs, and leaves setHandler and setForm to the generated subclass, which
 * keeps its own dirty state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solvotro.breakthrough.widget.progressbutton.CircularProgressButton;

import app.player.callbacks.SignInHandler;
import app.player.model.SignInForm;

/**
 * Base for the sign-in form. The subclass writes the email text to form.email and the
 * password to form.password. handler receives the four click actions.
 */
public abstract class FragmentSignInBinding extends ViewDataBinding {
  protected SignInForm form;

  protected SignInHandler handler;

  public final EditText emailInput;

  public final TextView forgotPasswordLink;

  public final EditText passwordInput;

  public final TextView notNowLink;

  public final ConstraintLayout root;

  public final CircularProgressButton submitButton;

  /**
   * alreadyMemberText, signInLogo and welcomeToBreakthrough are accepted to match the mapped slots
   * but are not stored.
   */
  public FragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alreadyMemberText, EditText emailInput, TextView forgotPasswordLink, EditText passwordInput,
      TextView notNowLink, ConstraintLayout root, CircularProgressButton submitButton,
      ImageView signInLogo, TextView welcomeToBreakthrough) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailInput = emailInput;
    this.forgotPasswordLink = forgotPasswordLink;
    this.passwordInput = passwordInput;
    this.notNowLink = notNowLink;
    this.root = root;
    this.submitButton = submitButton;
  }

  /**
   * The implementation shown stores the value in handler, which the click callback reads.
   */
  public abstract void setHandler(SignInHandler handler);

  public abstract void setForm(SignInForm form);

  /**
   * Both getters return the last values stored by the setters, or null before any call.
   */
  public SignInHandler getHandler() {
    return handler;
  }

  public SignInForm getForm() {
    return form;
  }
}
