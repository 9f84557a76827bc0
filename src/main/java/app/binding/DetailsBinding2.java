/*
 * Abstract data-binding base that keeps seven TextViews and a TimeViewModel reference for a
 * details layout, with setViewModel left abstract for a subclass to implement.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.viewmodel3.TimeViewModel;

public abstract class DetailsBinding2 extends ViewDataBinding {

    public final TextView addressText;

    public final TextView codeText;

    public final TextView dateText;

    public final TextView emailText;

    public final TextView nameText;

    public final TextView phoneText;

    public final TextView roleText;

    public TimeViewModel viewModel;

    /**
     * The constructor takes the views in a different order from the field declarations: dateText,
     * nameText, emailText, phoneText, addressText, roleText, codeText. All are TextViews, so a
     * swapped argument still compiles and silently binds the wrong view.
     */
    public DetailsBinding2(final Object _bindingComponent, final View _root, final TextView dateText, final TextView nameText, final TextView emailText,
            final TextView phoneText, final TextView addressText, final TextView roleText, final TextView codeText) {
        super(_bindingComponent, _root, 7);
        this.dateText = dateText;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.roleText = roleText;
        this.codeText = codeText;
    }

    public abstract void setViewModel(TimeViewModel viewModel);

}
