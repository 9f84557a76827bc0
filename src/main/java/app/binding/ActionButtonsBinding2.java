/*
 * Declares an abstract data-binding holder for a layout with two neumorphic image buttons and
 * three text views. The views are kept as final fields, and a concrete subclass implements the
 * setter for the ViewClickAdapter view model.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

import ui.adapter.ViewClickAdapter;

public abstract class ActionButtonsBinding2 extends ViewDataBinding {
    public final NeumorphImageButton firstButton;
    public final NeumorphImageButton secondButton;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView statusView;
    public ViewClickAdapter viewModel;
    public ActionButtonsBinding2(Object _bindingComponent, View _root, NeumorphImageButton btnLeft, NeumorphImageButton btnRight,
                                 TextView tvTitle, TextView tvAttendanceMessage, TextView tvStatus) {
        // Passes 7 as the local observable-field count, which sizes the slots a subclass can fill
        // through updateRegistration.
        super(_bindingComponent, _root, 7);
        this.firstButton = btnLeft;
        this.secondButton = btnRight;
        this.titleView = tvTitle;
        this.messageView = tvAttendanceMessage;
        this.statusView = tvStatus;
    }

    public abstract void setViewModel(ViewClickAdapter viewModel);
}
