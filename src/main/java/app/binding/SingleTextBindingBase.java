/*
 * Base for a binding that holds one status text view and reserves no observable local-field slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBindingBase extends ViewDataBinding {
  
  public final TextView statusText;
  
  public SingleTextBindingBase(Object _bindingComponent, View _root, TextView statusText) {
    super(_bindingComponent, _root, 0);
    this.statusText = statusText;
  }
}
