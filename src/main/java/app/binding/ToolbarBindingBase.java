/*
 * Base for a toolbar binding with left, centre and right buttons and title, subtitle and hint
 * texts, driven by a ClickableItemVM. The model is held in a public field, and subclasses supply
 * setToolbarViewModel().
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.leave.ClickableItemVM;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

public abstract class ToolbarBindingBase extends ViewDataBinding {
  
  public final NeumorphImageButton centerButton;
  
  public final TextView hintText;
  
  public final NeumorphImageButton leftButton;
  
  public final NeumorphImageButton rightButton;
  
  public final TextView subtitleText;
  
  public final TextView titleText;
  
  /**
   * The constructor takes the hint text last, after the title, which differs from the order the
   * fields are declared.
   */
  public ToolbarBindingBase(Object _bindingComponent, View _root,
      NeumorphImageButton centerButton, NeumorphImageButton leftButton,
      NeumorphImageButton rightButton, TextView subtitleText, TextView titleText,
      TextView hintText) {
    // Reserves eight observable local-field slots for subclasses.
    super(_bindingComponent, _root, 8);
    this.centerButton = centerButton;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.hintText = hintText;
  }
  
  public abstract void setToolbarViewModel(ClickableItemVM toolbarViewModel);
  
  public ClickableItemVM mToolbarViewModel;
}
