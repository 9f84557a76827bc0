/*
 * Holds a TextInputEditText and the TextView beside it for one inflated layout. With 0 local field
 * slots and no variables here, a subclass only supplies the binding passes.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for a text input with an error label.
 */
public abstract class TextInputBinding extends ViewDataBinding {

  public static final int defaultFlag = 0;

  public final TextInputEditText inputProfile;
  public final TextView inputError;

  public TextInputBinding(Object _bindingComponent, View _root,
      TextInputEditText inputProfile, TextView inputError) {
    super(_bindingComponent, _root, 0);

    this.inputProfile = inputProfile;
    this.inputError = inputError;
  }
}
