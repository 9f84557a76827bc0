/*
 * Holds a bottom bar's confirm and cancel buttons and three TextViews as final fields, plus a
 * LocationSearchViewModel variable that subclasses set through setViewModel and read when they
 * bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.checkin.LocationSearchViewModel;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

public abstract class BottomBarBinding extends ViewDataBinding {

    public final NeumorphButton confirmButton;

    public final NeumorphImageButton cancelButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView hintText;

    public LocationSearchViewModel viewModel;

    public BottomBarBinding(Object _bindingComponent, View _root, NeumorphButton confirmButton,
        NeumorphImageButton cancelButton, TextView titleText, TextView subtitleText,
        TextView hintText) {
        // Reserves six observable-field slots in the base class for whatever the subclass
        // observes.
        super(_bindingComponent, _root, 6);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    public abstract void setViewModel(@Nullable LocationSearchViewModel viewModel);
}
