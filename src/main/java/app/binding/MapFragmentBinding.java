/*
 * Keeps typed references to three buttons, two edit texts, a RecyclerView and three text views of
 * one inflated layout, together with the MapFragmentVM they display. Subclasses implement
 * setViewModel() and the binding passes; this class assigns each view once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.addlocation.MapFragmentVM;

public abstract class MapFragmentBinding extends ViewDataBinding {
  // views
  @NonNull
  public final NeumorphButton clearNeuButton;
  @NonNull
  public final NeumorphButton getLocationNeuButton;
  @NonNull
  public final NeumorphButton saveNeuButton;
  @NonNull
  public final EditText textEdit;
  @NonNull
  public final EditText nameEdit;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvDescription;
  @NonNull
  public final TextView tvNoPlacesAvailable;
  // variables
  public MapFragmentVM mViewModel;

  public MapFragmentBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                               NeumorphButton clearNeuButton,
                               NeumorphButton getLocationNeuButton,
                               NeumorphButton saveNeuButton,
                               EditText textEdit,
                               EditText nameEdit,
                               RecyclerView recyclerView,
                               TextView tvTitle,
                               TextView tvDescription,
                               TextView tvNoPlacesAvailable) {
    // Reserves 4 local field slots for observables a subclass registers. Views are assigned in
    // parameter order with no null checks.
    super(_bindingComponent, _root, 4);
    this.clearNeuButton = clearNeuButton;
    this.getLocationNeuButton = getLocationNeuButton;
    this.saveNeuButton = saveNeuButton;
    this.textEdit = textEdit;
    this.nameEdit = nameEdit;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.tvNoPlacesAvailable = tvNoPlacesAvailable;
  }
  /**
   * Abstract so the concrete binding can set its own dirty bits. Writing mViewModel directly only
   * stores the reference, with no rebind requested.
   */
  public abstract void setViewModel(@Nullable MapFragmentVM vm);
}
