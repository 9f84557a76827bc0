package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.exceptions.ExceptionsViewModel;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

/**
 * Abstract binding for a verification row with delete and done buttons and three text views, with
 * an ExceptionsViewModel held in mViewModel.
 */
public abstract class ImageButtonsBinding extends ViewDataBinding {

  public final NeumorphImageButton ibVerifyDelete;
  public final NeumorphImageButton ibVerifyDone;
  public final TextView tvVerificationItem;
  public final TextView tvItemNumber;
  public final TextView tvServerValue;
  public ExceptionsViewModel mViewModel;

  public ImageButtonsBinding(Object _bindingComponent, View _root,
      NeumorphImageButton ibVerifyDelete, NeumorphImageButton ibVerifyDone,
      TextView tvVerificationItem, TextView tvItemNumber, TextView tvServerValue) {
    // Passes seven as the ViewDataBinding local-field count.
    super(_bindingComponent, _root, 7);

    this.ibVerifyDelete = ibVerifyDelete;
    this.ibVerifyDone = ibVerifyDone;
    this.tvVerificationItem = tvVerificationItem;
    this.tvItemNumber = tvItemNumber;
    this.tvServerValue = tvServerValue;
  }

  public abstract void setViewModel(ExceptionsViewModel vm);
}
