/*
 * Holds typed references to the views of a form layout (a submit button, three text inputs and an
 * included header binding) together with a view model slot; a concrete subclass supplies
 * setViewModel and the actual binding logic.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.leave.ApplyLeaveEncashmentVM;

public abstract class ApplyLeaveEncashmentBinding extends ViewDataBinding {

    public final NeumorphButton btnSubmit;

    public final TextInputEditText etAmount;

    public final TextInputEditText etDays;

    public final TextInputEditText etRemarks;

    public final ImageTextHeaderBinding includedLayout;

    // variables
    public ApplyLeaveEncashmentVM viewModel;

    // constructor
    public ApplyLeaveEncashmentBinding(Object bindingComponent, View root,
                                       NeumorphButton btnSubmit,
                                       TextInputEditText etAmount,
                                       TextInputEditText etDays,
                                       ImageTextHeaderBinding includedLayout,
                                       TextInputEditText etRemarks) {
        // The base class is told to keep seven observable-field slots, so any registration a
        // subclass makes must use a local field id from 0 to 6.
        super(bindingComponent, root, 7);
        // The arguments arrive with includedLayout before etRemarks, so callers follow the
        // parameter order, not the order the fields are declared in.
        this.btnSubmit = btnSubmit;
        this.etAmount = etAmount;
        this.etDays = etDays;
        this.etRemarks = etRemarks;
        this.includedLayout = includedLayout;
    }

    // variable setters
    public abstract void setViewModel(ApplyLeaveEncashmentVM viewModel);
}
