/*
 * Base for a binding over a text input and its separate label. It keeps both views and reserves no
 * observable local-field slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class TextInputBindingBase extends ViewDataBinding {
  
  /**
   * A Material text input field. The label is a separate plain text view.
   */
  public final TextInputEditText inputField;
  
  public final TextView label;
  
  public TextInputBindingBase(Object _bindingComponent, View _root,
      TextInputEditText inputField, TextView label) {
    super(_bindingComponent, _root, 0);
    this.inputField = inputField;
    this.label = label;
  }
  
  public static final int FLAG_NONE = 0;
}
