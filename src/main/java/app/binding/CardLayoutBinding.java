/*
 * Holds typed references to the cards, containers, options button and nested toolbar binding of
 * one inflated layout, so other code reaches them as fields instead of looking views up. It adds
 * no binding logic: each field is set once in the constructor, and a subclass supplies the
 * dirty-bit handling and executeBindings().
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;

public abstract class CardLayoutBinding extends ViewDataBinding {
  // views
  @NonNull
  public final NeumorphCardView headerBitsimCardView;
  @NonNull
  public final NeumorphCardView endBitsimCardView;
  @NonNull
  public final RelativeLayout rlBitsimEnrollStartHeaderContainer;
  @NonNull
  public final NeumorphButton ibBitsimEnrollStartHeaderOptions;
  /**
   * Unlike the other fields, this holds a nested binding object, not a view.
   */
  @NonNull
  public final ActionButtonsBinding2 toolbar;
  @NonNull
  public final LinearLayout llBitsimEnrollStartHeaderBody1;
  @NonNull
  public final LinearLayout llBitsimEnrollStartHeaderBody2;
  @NonNull
  public final RelativeLayout rlBitsimEnrollStartHeaderFooter;
  @NonNull
  public final LinearLayout llBitsimEnrollStartTextImgBody2;
  @NonNull
  public final LinearLayout llBitsimEnrollStartTextImgBody1;

  public CardLayoutBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      NeumorphCardView headerBitsimCardView,
      NeumorphCardView endBitsimCardView,
      RelativeLayout rlBitsimEnrollStartHeaderContainer,
      NeumorphButton ibBitsimEnrollStartHeaderOptions,
      ActionButtonsBinding2 toolbar,
      LinearLayout llBitsimEnrollStartHeaderBody1,
      LinearLayout llBitsimEnrollStartHeaderBody2,
      RelativeLayout rlBitsimEnrollStartHeaderFooter,
      LinearLayout llBitsimEnrollStartTextImgBody2,
      LinearLayout llBitsimEnrollStartTextImgBody1) {
    // The third argument is the local field count given to ViewDataBinding, here 9 slots for
    // observable registrations.
    super(_bindingComponent, _root, 9);
    // No null checks are made, so the @NonNull promise on every field depends on the caller
    // passing non-null views in exactly this parameter order.
    this.headerBitsimCardView = headerBitsimCardView;
    this.endBitsimCardView = endBitsimCardView;
    this.rlBitsimEnrollStartHeaderContainer = rlBitsimEnrollStartHeaderContainer;
    this.ibBitsimEnrollStartHeaderOptions = ibBitsimEnrollStartHeaderOptions;
    this.toolbar = toolbar;
    this.llBitsimEnrollStartHeaderBody1 = llBitsimEnrollStartHeaderBody1;
    this.llBitsimEnrollStartHeaderBody2 = llBitsimEnrollStartHeaderBody2;
    this.rlBitsimEnrollStartHeaderFooter = rlBitsimEnrollStartHeaderFooter;
    this.llBitsimEnrollStartTextImgBody2 = llBitsimEnrollStartTextImgBody2;
    this.llBitsimEnrollStartTextImgBody1 = llBitsimEnrollStartTextImgBody1;
  }
}
