/*
 * Declares the abstract binding for the software license screen: a root ConstraintLayout, an
 * included header binding and a RecyclerView, plus the view model that a subclass receives through
 * setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.viewmodel.more.SoftwareLicenseVM;

public abstract class SoftwareLicenseBinding extends ViewDataBinding {

  public SoftwareLicenseVM mViewModel;
  public final ConstraintLayout constraintLayout;
  public final ImageTextHeaderBinding progressLayout;
  public final RecyclerView recyclerView;

  public SoftwareLicenseBinding(Object _bindingComponent, View _root, ConstraintLayout constraintLayout, ImageTextHeaderBinding progressLayout, RecyclerView recyclerView) {
    // The 1 reserves one observable field slot for the subclass.
    super(_bindingComponent, _root, 1);
    this.constraintLayout = constraintLayout;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(SoftwareLicenseVM viewModel);
}
