/*
 * Abstract data-binding holder for a form screen: it keeps the included header binding and a
 * LinearLayout container, leaves applying the public view model to a subclass's setViewModel, and
 * reserves one observed-field slot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.form.FeedbackFormVM;

public abstract class  FeedbackFormBinding extends ViewDataBinding {
  public FeedbackFormVM viewModel;

  public final ImageTextHeaderBinding headerBinding;

  public final LinearLayout container;

  public FeedbackFormBinding(Object _bindingComponent, View _root,
      ImageTextHeaderBinding headerBinding, LinearLayout container) {
    super(_bindingComponent, _root, 1);
    this.headerBinding = headerBinding;
    this.container = container;
  }

  public abstract void setViewModel(FeedbackFormVM viewModel);
}
