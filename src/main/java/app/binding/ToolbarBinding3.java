/*
 * Abstract binding base for a toolbar with three image buttons, a confirm button, three text views
 * and a CheckInStatusViewModel variable. The generated subclass supplies the views and implements
 * setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

import app.ui.checkin.CheckInStatusViewModel;

public abstract class ToolbarBinding3 extends ViewDataBinding {
    public final NeumorphImageButton navButton;
    public final NeumorphImageButton searchButton;
    public final NeumorphImageButton moreButton;
    public final NeumorphButton confirmButton;

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView statusView;

    /**
     * Bound variable; subclasses store it in setViewModel.
     */
    public CheckInStatusViewModel viewModel;

    /**
     * Parameter order puts confirmButton before moreButton; the generated subclass must pass them
     * in that order.
     */
    public ToolbarBinding3(Object _bindingComponent, View _root, NeumorphImageButton navButton,
                              NeumorphImageButton searchButton, NeumorphButton confirmButton, NeumorphImageButton moreButton, TextView titleView,
                              TextView subtitleView, TextView statusView
                              ) {
        // Reserves 9 observable slots for subclass registrations.
        super(_bindingComponent, _root, 9);
        this.navButton = navButton;
        this.searchButton = searchButton;
        this.confirmButton = confirmButton;
        this.moreButton = moreButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;

    }

    /**
     * Implementations store the view model and schedule a rebind.
     */
    public abstract void setViewModel(CheckInStatusViewModel ViewModel);
}
