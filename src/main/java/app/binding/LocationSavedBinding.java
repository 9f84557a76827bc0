/*
 * Abstract data-binding base for a layout with a save button and an address TextView. It holds a
 * LocationSavedFragmentVM that a subclass sets through setViewModel, and reserves one observable
 * slot for that subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.addlocation.LocationSavedFragmentVM;

public abstract class LocationSavedBinding extends ViewDataBinding {

    public final NeumorphButton saveButton;

    public final TextView addressText;

    public LocationSavedFragmentVM viewModel;

    public LocationSavedBinding(final Object _bindingComponent, final View _root, final NeumorphButton saveButton, final TextView addressText) {
        super(_bindingComponent, _root, 1);
        this.saveButton = saveButton;
        this.addressText = addressText;
    }

    public abstract void setViewModel(LocationSavedFragmentVM viewModel);

}
