/*
 * Abstract binding base for the sign-up layout. It holds the five text inputs, the submit button
 * and the form and handler variables, and the generated subclass supplies the setters and the
 * dirty tracking.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.player.callbacks.SignUpHandler;
import app.player.model.SignUpForm;
import com.solvotro.breakthrough.widget.progressbutton.CircularProgressButton;

/**
 * Base for form bindings with five text inputs and a submit button. formModel holds the form
 * values and formHandler is the handler variable.
 */
public abstract class FragmentSignUpBinding extends ViewDataBinding {
    public final EditText confirmPasswordInput;
    public final EditText emailInput;
    public final EditText firstNameInput;
    /**
     * Public and non-final, unlike the view fields. The subclass's setHandler() writes it, and its
     * click callback reads it.
     */
    public SignUpHandler formHandler;
    protected SignUpForm formModel;
    public final EditText lastNameInput;
    public final EditText passwordInput;
    public final CircularProgressButton submitButton;

    /**
     * alreadyAMemberText and logo are accepted but not kept as fields.
     */
    public FragmentSignUpBinding(Object bindingComponent, View view, int localFieldCount, TextView alreadyAMemberText, EditText emailInput, EditText firstNameInput, EditText lastNameInput, EditText passwordInput, EditText confirmPasswordInput, CircularProgressButton submitButton, ImageView logo) {
        super(bindingComponent, view, localFieldCount);
        this.emailInput = emailInput;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.submitButton = submitButton;
    }

    /**
     * The parameter name stands as given. The argument is the form model, which the subclass
     * stores in formModel.
     */
    public abstract void setFormModel(SignUpForm playerMediaIds);

    /**
     * The subclass stores the argument in formHandler and marks a dirty bit that no view reads.
     */
    public abstract void setHandler(SignUpHandler lifecycleCallbacks);

    public SignUpForm getFormModel() {
        return formModel;
    }

    /**
     * Returns formHandler, the value last passed to setHandler(), or null before that.
     */
    public SignUpHandler getHandler() {
        return formHandler;
    }
}
