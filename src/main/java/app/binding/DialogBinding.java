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
 * Abstract binding for a dialog with cancel and confirm buttons, a progress frame, a button
 * container and several text views, plus an ActionViewModel held in mViewModel.
 */
public abstract class DialogBinding extends ViewDataBinding {
  // views
  @NonNull
  public final NeumorphButton cancelNeuButton;
  @NonNull
  public final NeumorphButton confirmNeuButton;
  @NonNull
  public final FrameLayout flProgressBar;
  @NonNull
  public final LinearLayout llBtnContainer;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvDescription;
  @NonNull
  public final TextView tvConfirmCount;
  @NonNull
  public final TextView tvCancel;
  @NonNull
  public final TextView tvConfirm;
  @NonNull
  public final TextView tvProgress;
  @NonNull
  public final TextView tvCount;
  // variables
  public ActionViewModel mViewModel;

  public DialogBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      NeumorphButton cancelNeuButton,
      NeumorphButton confirmNeuButton,
      FrameLayout flProgressBar,
      LinearLayout llBtnContainer,
      TextView tvTitle,
      TextView tvDescription,
      TextView tvConfirmCount,
      TextView tvCancel,
      TextView tvConfirm,
      TextView tvProgress,
      TextView tvCount) {
    // Passes nine as the ViewDataBinding local-field count for observables that the concrete
    // binding registers.
    super(_bindingComponent, _root, 9);
    this.cancelNeuButton = cancelNeuButton;
    this.confirmNeuButton = confirmNeuButton;
    this.flProgressBar = flProgressBar;
    this.llBtnContainer = llBtnContainer;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.tvConfirmCount = tvConfirmCount;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvProgress = tvProgress;
    this.tvCount = tvCount;
  }
  /**
   * Accepts null, which leaves the dialog without a view model.
   */
  public abstract void setViewModel(@Nullable ActionViewModel vm);
}
