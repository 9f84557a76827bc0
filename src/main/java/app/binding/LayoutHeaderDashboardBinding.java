/*
 * Abstract base binding for a header layout. It keeps final references to an action button, an
 * icon and three text views passed in by a subclass, and leaves binding a DashboardViewModel to
 * subclasses through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dashboard.DashboardViewModel;

/**
 * Layout Header Dashboard dynamic view model data binding
 */
public abstract class LayoutHeaderDashboardBinding extends ViewDataBinding {

    public final com.velnetia.kca.neumorphism.NeumorphImageButton actionButton;

    /**
     * UI Component instance variables
     */

    public final android.widget.ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    /**
     * ViewModel instance variables
     */

    public DashboardViewModel viewModel;

    /**
     * Constructor for LayoutHeaderDashboardBinding
     */
    public LayoutHeaderDashboardBinding(Object component, View root,
                                          com.velnetia.kca.neumorphism.NeumorphImageButton actionButton,
                                          android.widget.ImageView iconView,
                                          TextView titleText,
                                          TextView subtitleText,
                                          TextView valueText) {
        // The last argument reserves three observable listener slots for the subclass's
        // registrations; the views are only stored here, not configured.
        super(component, root, 3);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    /**
     * Setter for viewModel ViewModel
     */
    public abstract void setViewModel(DashboardViewModel dashboardViewModel);

}
