/*
 * Abstract data-binding holder for a row with an icon, an action button, and title and subtitle
 * texts inside a ConstraintLayout; it binds no variable, so subclasses only expose these views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

public abstract class  ImageButtonBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView icon;

  public final NeumorphImageButton actionButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public ImageButtonBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, ImageView icon, NeumorphImageButton actionButton,
      TextView titleText, TextView subtitleText) {
    // The 0 reserves no observed-field slots, since this layout watches no observable values.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
