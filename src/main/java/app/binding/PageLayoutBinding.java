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
  public final View divider;
  public final Button submitButton;
  public final ImageView iconLeft;
  public final ImageView iconRight;
  public final LinearLayout containerTop;
  public final LinearLayout containerMiddle;
  public final LinearLayout containerBottom;
  public final TextView checkInText;
  public final TextView subtitleText;
  public final TextView valueText;
  public final TextView labelText;
  public final TextView statusText;
  public final TextView detailText;
  public final TextView noteText;
  public final TextView hintText;
  public final TextView errorText;
  public final TextView footerText;
  public final TextView captionText;
  public final FrameLayout footerLayout;
  public final FrameLayout bottomFrame;

  /**
   * Each view argument is stored in the public final field with the same name, so callers must
   * pass the views in exactly this order.
   * item_attendance_check_in_details (InOutTimeBinding) passes, in order: bootomLine, btnCollapseExpand,
   * iv_in/out_feedback_form, ll_in_time, llLocation, ll_out_time, tv_in_actual/diff/grace/required_time,
   * tv_in_title, tvLocation, tv_out_actual/diff/grace/required_time, tv_out_title, viewFooterLine, viewHeaderLine.
   */
  public PageLayoutBinding(Object _bindingComponent, View _root,
      View divider, Button submitButton,
      ImageView iconLeft, ImageView iconRight,
      LinearLayout containerTop, LinearLayout containerMiddle,
      LinearLayout containerBottom, TextView checkInText,
      TextView subtitleText, TextView valueText, TextView labelText,
      TextView statusText, TextView detailText, TextView noteText,
      TextView hintText, TextView errorText, TextView footerText,
      TextView captionText,
      FrameLayout footerLayout, FrameLayout bottomFrame) {
    // Passes zero as the ViewDataBinding local-field count, so this binding registers no
    // observable fields of its own.
    super(_bindingComponent, _root, 0);

    this.divider = divider;
    this.submitButton = submitButton;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.containerTop = containerTop;
    this.containerMiddle = containerMiddle;
    this.containerBottom = containerBottom;
    this.checkInText = checkInText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.noteText = noteText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.footerText = footerText;
    this.captionText = captionText;
    this.footerLayout = footerLayout;
    this.bottomFrame = bottomFrame;
  }
}
