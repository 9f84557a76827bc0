/*
 * Declares the views of an account-confirmation layout: a confirm button, a card, code, name and
 * remarks inputs, an included header binding and three text views. It also declares the
 * ConfirmAccountVM variable. The binding logic lives in a concrete subclass, which receives the
 * model through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.viewmodel.login.ConfirmAccountVM;

public abstract class ConfirmAccountBinding extends ViewDataBinding {

    public ConfirmAccountVM viewModel;

    public ConfirmAccountBinding(Object _bindingComponent, View _root, NeumorphButton confirmButton, NeumorphCardView accountCard, TextInputEditText codeInput, TextInputEditText nameInput, TextInputEditText remarksInput, ImageTextHeaderBinding headerLayout, TextView titleText, TextView subtitleText, TextView footerText) {
        // The 6 tells the base class how many local observable slots a subclass may register
        // through updateRegistration.
        super(_bindingComponent, _root, 6);
        this.confirmButton = confirmButton;
        this.accountCard = accountCard;
        this.codeInput = codeInput;
        this.nameInput = nameInput;
        this.remarksInput = remarksInput;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public final NeumorphButton confirmButton;

    public final NeumorphCardView accountCard;

    public final TextInputEditText codeInput;

    public final TextInputEditText nameInput;

    public final TextInputEditText remarksInput;

    public final ImageTextHeaderBinding headerLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView footerText;

    public abstract void setViewModel(ConfirmAccountVM newViewModel);
}
