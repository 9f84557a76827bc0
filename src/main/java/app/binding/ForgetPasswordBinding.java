/*
 * Declares the view references and model slot for a password-reset form: two text inputs, a
 * message line, and submit and cancel buttons. A concrete subclass supplies setVm, and the
 * constructor reserves two observable slots for its registrations.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.login.ForgetPasswordFragmentVM;

public abstract class ForgetPasswordBinding extends ViewDataBinding {


    public final TextInputEditText confirmInput;

    public final TextInputEditText emailInput;


    public final TextView messageText;

    public final NeumorphButton submitButton;
    public final NeumorphButton cancelButton;
    /**
     * Nothing here assigns vm, so it stays null until a subclass stores one.
     */
    public ForgetPasswordFragmentVM vm;

    public ForgetPasswordBinding(Object bindingComponent, View view, NeumorphButton submitButton, NeumorphButton cancelButton, TextInputEditText emailInput, TextInputEditText confirmInput, TextView messageText) {
        super(bindingComponent, view, 2);
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.emailInput = emailInput;
        this.confirmInput = confirmInput;
        this.messageText = messageText;
    }


    public abstract void setVm(ForgetPasswordFragmentVM vm);
}
