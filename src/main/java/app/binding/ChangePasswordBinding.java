/*
 * Abstract binding for a change-password layout. It exposes old, new and confirm password inputs
 * with their titles, a submit button and an included header binding. Assigning the
 * ChangePasswordVM variable is left to a concrete subclass, which holds it in viewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.more.ChangePasswordVM;

public abstract class ChangePasswordBinding extends ViewDataBinding {
    public final NeumorphButton btnSubmit;
    public final TextInputEditText edtConfirmPassword;
    public final TextInputEditText edtNewPassword;
    public final TextInputEditText edtOldPassword;
    public final ImageTextHeaderBinding includedLayout;
    /**
     * Current view model, stored by the subclass's setViewModel and read when its bindings run; it
     * stays null until that is called.
     */
    public ChangePasswordVM viewModel;
    public final TextView tvConfirmTitle;
    public final TextView tvNewTitle;
    public final TextView tvOldTitle;

    public ChangePasswordBinding(Object _bindingComponent, View _root, NeumorphButton btnSubmit, TextInputEditText edtConfirmPassword, TextInputEditText edtNewPassword, TextInputEditText edtOldPassword, ImageTextHeaderBinding includedLayout, TextView tvConfirmTitle, TextView tvNewTitle, TextView tvOldTitle) {
        // The 4 is how many local field ids the subclass may register observables under, which is
        // what onFieldChange later receives.
        super(_bindingComponent, _root, 4);
        this.btnSubmit = btnSubmit;
        this.edtConfirmPassword = edtConfirmPassword;
        this.edtNewPassword = edtNewPassword;
        this.edtOldPassword = edtOldPassword;
        this.includedLayout = includedLayout;
        this.tvConfirmTitle = tvConfirmTitle;
        this.tvNewTitle = tvNewTitle;
        this.tvOldTitle = tvOldTitle;
    }


    /**
     * A concrete subclass stores the model and schedules a rebind so the inputs and button pick it
     * up.
     */
    public abstract void setViewModel(ChangePasswordVM changePasswordVM);
}
