/*
 * Base for a concrete binding that must implement setViewModel() and the binding passes; this
 * class only stores the views handed to its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.exceptions.ExceptionsViewModel;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

/**
 * Abstract binding for the exceptions header (layout_header_exceptions): two buttons and three text
 * views, with an ExceptionsViewModel held in mViewModel.
 */
public abstract class ImageButtonsBinding extends ViewDataBinding {

  public final NeumorphImageButton btnLeft;
  public final NeumorphImageButton btnRight;
  public final TextView tvSubtitle;
  public final TextView tvTitle;
  public final TextView tvValue;
  public ExceptionsViewModel mViewModel;

  public ImageButtonsBinding(Object _bindingComponent, View _root,
      NeumorphImageButton btnLeft, NeumorphImageButton btnRight,
      TextView tvSubtitle, TextView tvTitle, TextView tvValue) {
    // Reserves 7 local field slots for observables a subclass registers. The views are stored as
    // given, without null checks.
    super(_bindingComponent, _root, 7);

    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  public abstract void setViewModel(ExceptionsViewModel vm);
}
