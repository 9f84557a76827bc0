/*
 * Declares typed references to the buttons, frame, root layout and text views of one inflated
 * dialog-style layout, plus a slot for its ActionViewModel. Observation and executeBindings() are
 * left to a concrete subclass. mViewModel is the one field that is not final.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;

import action.ActionViewModel;

/**
 * Abstract binding for item_multiple_shift_time (ShiftDetailsBinding2): two buttons, the
 * flMoreShifts frame (container), the root layout and the texts, plus an ActionViewModel held in mViewModel.
 */
public abstract class DialogBinding extends ViewDataBinding {
  // views
  @NonNull
  public final NeumorphButton primaryButton;
  @NonNull
  public final NeumorphButton secondaryButton;
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView messageText;
  @NonNull
  public final TextView cancelText;
  @NonNull
  public final TextView rowText;
  @NonNull
  public final TextView footerText;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final TextView counterText;
  // variables
  public ActionViewModel mViewModel;

  public DialogBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      NeumorphButton primaryButton,
      NeumorphButton secondaryButton,
      FrameLayout container,
      LinearLayout rootLayout,
      TextView titleText,
      TextView messageText,
      TextView cancelText,
      TextView rowText,
      TextView footerText,
      TextView hintText,
      TextView counterText) {
    // Passes 9 as the local field count, the number of observable slots a subclass can register.
    super(_bindingComponent, _root, 9);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.container = container;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.cancelText = cancelText;
    this.rowText = rowText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.counterText = counterText;
  }
  /**
   * Abstract so each concrete binding decides which dirty bits to set. Writing mViewModel directly
   * only stores the reference and requests no rebind.
   */
  public abstract void setViewModel(@Nullable ActionViewModel vm);
}
