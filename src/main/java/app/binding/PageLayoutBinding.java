package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for views that contain two framed areas and a button.
 */
public abstract class PageLayoutBinding extends ViewDataBinding {

  /**
   * The field names, including their spelling, are public API that callers use; renaming one means
   * updating every caller.
   */
  public final View lineSeparatator;
  public final Button actionFab;
  public final ImageView startImage;
  public final ImageView endImage;
  public final LinearLayout startTextLayout;
  public final LinearLayout headerStartTextLayout;
  public final LinearLayout endTextLayout;
  public final TextView employeeNameTv;
  public final TextView designationTv;
  public final TextView addressTv;
  public final TextView regularTv;
  public final TextView onLeaveTv;
  public final TextView onLeaveYearCount;
  public final TextView regularYearCount;
  public final TextView startLine1;
  public final TextView headerStartLine2;
  public final TextView headerEndLine2;
  public final TextView headerEndLine1;
  public final FrameLayout headerStartLayout;
  public final FrameLayout headerEndLayout;

  /**
   * Each view argument is stored in the public final field with the same name, so callers must
   * pass the views in exactly this order.
   */
  public PageLayoutBinding(Object _bindingComponent, View _root,
      View lineSeparatator, Button actionFab,
      ImageView startImage, ImageView endImage,
      LinearLayout startTextLayout, LinearLayout headerStartTextLayout,
      LinearLayout endTextLayout, TextView employeeNameTv,
      TextView designationTv, TextView addressTv, TextView regularTv,
      TextView onLeaveTv, TextView onLeaveYearCount, TextView regularYearCount,
      TextView startLine1, TextView headerStartLine2, TextView headerEndLine2,
      TextView headerEndLine1,
      FrameLayout headerStartLayout, FrameLayout headerEndLayout) {
    // Passes zero as the ViewDataBinding local-field count, so this binding registers no
    // observable fields of its own.
    super(_bindingComponent, _root, 0);

    this.lineSeparatator = lineSeparatator;
    this.actionFab = actionFab;
    this.startImage = startImage;
    this.endImage = endImage;
    this.startTextLayout = startTextLayout;
    this.headerStartTextLayout = headerStartTextLayout;
    this.endTextLayout = endTextLayout;
    this.employeeNameTv = employeeNameTv;
    this.designationTv = designationTv;
    this.addressTv = addressTv;
    this.regularTv = regularTv;
    this.onLeaveTv = onLeaveTv;
    this.onLeaveYearCount = onLeaveYearCount;
    this.regularYearCount = regularYearCount;
    this.startLine1 = startLine1;
    this.headerStartLine2 = headerStartLine2;
    this.headerEndLine2 = headerEndLine2;
    this.headerEndLine1 = headerEndLine1;
    this.headerStartLayout = headerStartLayout;
    this.headerEndLayout = headerEndLayout;
  }
}
