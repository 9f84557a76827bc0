/*
 * Abstract binding that holds a TextInputEditText and a helper TextView supplied by a subclass,
 * with no observable slots. DEFAULT_VALUE is a public constant set to 0 in the static block.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class TextInputBinding3 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextInputEditText inputField;
    public final TextView helperText;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextInputBinding3(Object obj, View view, TextInputEditText textInputEditText, TextView textView) {
        super(obj, view, 0);
        this.inputField = textInputEditText;
        this.helperText = textView;
    }
}
