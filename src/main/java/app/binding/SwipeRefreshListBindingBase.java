/*
 * Base for a binding over a list inside a swipe-to-refresh layout. It keeps a public view-model
 * field and reserves no observable local-field slots. Subclasses provide bindVariables().
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRefreshListBindingBase extends ViewDataBinding {
  
  public final RecyclerView recyclerView;
  
  public final SwipeRefreshLayout refreshLayout;

  /** The list's view model (the layout binds no expression to it). */
  public com.velnetia.kca.viewmodel.profile.MyLocationsFragmentVM viewModel;
  
  public SwipeRefreshListBindingBase(Object _bindingComponent, View _root,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    // With zero local-field slots, nothing is observed through this base.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
  
  public abstract void bindVariables();
}
