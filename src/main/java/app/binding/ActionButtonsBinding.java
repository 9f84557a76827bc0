/*
 * Holds the cancel button, save button and title text of a layout, plus a LeaveActionViewModel
 * slot. Storing a model through setViewModel is left to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.callbacks2.LeaveActionViewModel;

import com.velnetia.kca.neumorphism.NeumorphButton;

public abstract class ActionButtonsBinding extends ViewDataBinding {
    public LeaveActionViewModel mViewModel;
    public final NeumorphButton cancelButton;
    public final NeumorphButton saveButton;
    public final TextView titleText;

    public ActionButtonsBinding(Object _bindingComponent, View _root,
            NeumorphButton cancelButton, NeumorphButton saveButton, TextView titleText) {
        // The 1 passed up is the number of observable local fields this binding can register for
        // change events.
        super(_bindingComponent, _root, 1);
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.titleText = titleText;
    }

    public abstract void setViewModel(LeaveActionViewModel leaveActionViewModel);
}
