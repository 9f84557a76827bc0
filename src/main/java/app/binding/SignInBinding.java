/*
 * Abstract data-binding base for a sign-in layout. It keeps the email and password inputs, a logo
 * image and two TextViews as final fields, plus a SignInVM whose setter is left abstract for a
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.viewmodel.login.SignInVM;

public abstract class SignInBinding extends ViewDataBinding {

    public final TextInputEditText emailInput;

    public final EditText passwordEdit;

    public final TextInputEditText passwordInput;

    public final ImageView logoImage;

    public final TextView forgotPasswordText;

    public final TextView signUpText;

    public SignInVM viewModel;

    /**
     * emailInput and passwordInput share a type, so swapping those arguments still compiles; keep
     * the declared order. The 3 passed to super is the observable slot count.
     */
    public SignInBinding(final Object _bindingComponent, final View _root, final TextInputEditText emailInput, final EditText passwordEdit,
            final TextInputEditText passwordInput, final ImageView logoImage, final TextView forgotPasswordText, final TextView signUpText) {
        super(_bindingComponent, _root, 3);
        this.emailInput = emailInput;
        this.passwordEdit = passwordEdit;
        this.passwordInput = passwordInput;
        this.logoImage = logoImage;
        this.forgotPasswordText = forgotPasswordText;
        this.signUpText = signUpText;
    }

    public abstract void setViewModel(SignInVM viewModel);

}
