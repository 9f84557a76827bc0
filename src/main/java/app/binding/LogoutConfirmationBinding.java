/*
 * Abstract binding for a logout confirmation layout with logout and cancel buttons and a
 * LogoutConfirmationFragmentVM that a concrete subclass sets through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.more.LogoutConfirmationFragmentVM;

public abstract class LogoutConfirmationBinding extends ViewDataBinding {
    public LogoutConfirmationFragmentVM viewModel;
    public final NeumorphButton logoutButton;
    public final NeumorphButton cancelButton;

    public abstract void setViewModel(LogoutConfirmationFragmentVM viewModel);

    public LogoutConfirmationBinding(Object component, View root
        , NeumorphButton logoutButton, NeumorphButton cancelButton) {
        // Reserves no observable slots, so nothing on the view model is observed here.
        super(component, root, 0);
        this.logoutButton = logoutButton;
        this.cancelButton = cancelButton;
    }
}
