/*
 * Abstract binding that pairs a label text view with a Material text input field; it declares no
 * bound variable and reserves no observable-field slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class InputFieldBinding2 extends ViewDataBinding {
    public static final int defaultFlag = 0;
    public final TextView labelText;
    public final TextInputEditText inputField;

    /**
     * The input field comes before the label in the argument list.
     */
    public InputFieldBinding2(Object _bindingComponent, View _root, TextInputEditText inputField2, TextView labelText2) {
        super(_bindingComponent, _root, 0);
        this.inputField = inputField2;
        this.labelText = labelText2;
    }
}
