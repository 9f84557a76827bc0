/*
 * Abstract binding for a toolbar-style layout with a button, title text and divider, driven by a
 * DashboardCardViewModel kept in vm.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphImageButton;
import app.dashboard.DashboardCardViewModel;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final NeumorphImageButton button;
    public final TextView titleText;
    public final View divider;
    public DashboardCardViewModel vm;

    public ToolbarBinding(Object bindingComponent, View root, NeumorphImageButton button, TextView titleText, View divider) {
        // Reserves 4 local observable field slots for the concrete subclass.
        super(bindingComponent, root, 4);
        this.button = button;
        this.titleText = titleText;
        this.divider = divider;
    }

    /**
     * A subclass implements this to store the model in vm and request a rebind.
     */
    public abstract void setVm(DashboardCardViewModel dashboardCardViewModel);
}
