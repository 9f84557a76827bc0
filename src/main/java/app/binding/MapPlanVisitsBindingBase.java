/*
 * Declares the views and the view-model field shared by bindings of a plan-visits map screen: an
 * action button, an included header binding and a list.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.neumorphism.NeumorphImageButton;
import com.velnetia.kca.viewmodel.journeyplans.MapPlanVisitsVM;

public abstract class MapPlanVisitsBindingBase extends ViewDataBinding {
  
  public final NeumorphImageButton actionButton;
  
  /**
   * This is the binding of an included layout, not a view.
   */
  public final PlanActionsBinding headerBinding;
  
  public final RecyclerView recyclerView;
  
  public MapPlanVisitsVM viewModel;
  
  public MapPlanVisitsBindingBase(Object _bindingComponent, View _root,
      NeumorphImageButton actionButton, PlanActionsBinding headerBinding,
      RecyclerView recyclerView) {
    // Reserves six observable local-field slots for subclasses.
    super(_bindingComponent, _root, 6);
    this.actionButton = actionButton;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
  }
  
  public abstract void setViewModel(MapPlanVisitsVM viewModel);
}
