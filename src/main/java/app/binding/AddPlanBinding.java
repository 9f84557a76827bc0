/*
 * Holds the save button and the included header binding of an add-plan layout, with an AddPlanVM
 * slot whose setter a subclass supplies.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.journeyplans.AddPlanVM;

public abstract class AddPlanBinding extends ViewDataBinding {
    public AddPlanVM viewModel;
    public final NeumorphButton saveButton;
    public final ImageTextHeaderBinding toolbar;

    public AddPlanBinding(Object _bindingComponent, View _root, NeumorphButton saveButton,
            ImageTextHeaderBinding toolbar) {
        // Room is reserved for five observable local fields.
        super(_bindingComponent, _root, 5);
        this.saveButton = saveButton;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(AddPlanVM addPlanVM);
}
