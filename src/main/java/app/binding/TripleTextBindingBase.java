/*
 * Base for a binding over three text views, for a title, a subtitle and a footer. It reserves no
 * observable local-field slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBindingBase extends ViewDataBinding {
  
  public final TextView footerText;
  
  public final TextView subtitleText;
  
  public final TextView titleText;
  
  public TripleTextBindingBase(Object _bindingComponent, View _root, TextView footerText,
      TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
