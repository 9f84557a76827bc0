/*
 * Abstract data-binding holder for a regularise screen with title, start, end and status text
 * views. Subclasses apply the public RegulariseVM through setViewModel, with five observed-field
 * slots reserved in the superclass call.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.exceptions.RegulariseVM;

public abstract class  RegulariseBinding extends ViewDataBinding {
  public RegulariseVM viewModel;

  public final TextView titleView;

  public final TextView startView;

  public final TextView endView;

  public final TextView statusView;

  public RegulariseBinding(Object _bindingComponent, View _root,
      TextView titleView, TextView startView, TextView endView, TextView statusView) {
    super(_bindingComponent, _root, 5);
    this.titleView = titleView;
    this.startView = startView;
    this.endView = endView;
    this.statusView = statusView;
  }

  public abstract void setViewModel(RegulariseVM viewModel);
}
