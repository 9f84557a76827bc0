/*
 * Abstract base holding the three views of a form input layout: the text input, its label and its
 * hint, each set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class FormInputBinding extends ViewDataBinding {

    // views
    public final TextInputEditText inputField;
    public final TextView labelText;
    public final TextView hintText;

    // constructor
    public FormInputBinding(Object _bindingComponent, View _root,
            TextInputEditText inputField,
            TextView labelText,
            TextView hintText
    ) {
        // The 4 is the number of local observable field ids that ViewDataBinding reserves for a
        // subclass to register.
        super(_bindingComponent, _root, 4);

        // init
        this.inputField = inputField;
        this.labelText = labelText;
        this.hintText = hintText;
    }

}
