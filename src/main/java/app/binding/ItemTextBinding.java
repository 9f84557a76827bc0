/*
 * Holds a close button and title and subtitle text views bound to a CheckInLocationViewModel,
 * whose setter a subclass supplies.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.CheckInLocationViewModel;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

public abstract class ItemTextBinding extends ViewDataBinding {
    public CheckInLocationViewModel mViewModel;
    public final NeumorphImageButton closeButton;
    public final TextView titleText;
    public final TextView subtitleText;

    public ItemTextBinding(Object _bindingComponent, View _root,
            NeumorphImageButton closeButton, TextView titleText, TextView subtitleText) {
        // Two observable local fields may be registered.
        super(_bindingComponent, _root, 2);
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(CheckInLocationViewModel checkInLocationViewModel);
}
