/*
 * Holds a text input, an included header binding and an error text for a shift request layout,
 * bound to a ShiftRequestVM through an abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.viewmodel.shift.ShiftRequestVM;

public abstract class ShiftRequestBinding extends ViewDataBinding {
    public ShiftRequestVM mViewModel;
    public final TextInputEditText input;
    public final ImageTextHeaderBinding toolbar;
    public final TextView errorText;

    public ShiftRequestBinding(Object _bindingComponent, View _root,
            TextInputEditText input, ImageTextHeaderBinding toolbar, TextView errorText) {
        // Four observable local fields may be registered.
        super(_bindingComponent, _root, 4);
        this.input = input;
        this.toolbar = toolbar;
        this.errorText = errorText;
    }

    public abstract void setViewModel(ShiftRequestVM shiftRequestVM);
}
