/*
 * Abstract base for a dialog layout with a positive button, an icon button, and title, subtitle
 * and action texts. It is bound to a DashboardViewModel held in itemModel. Subclasses set the
 * model through setItemModel, and the constructor reserves 7 observer slots for them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

import app.dashboard.DashboardViewModel;

public abstract class DialogBinding2 extends ViewDataBinding {

    public DashboardViewModel itemModel;
    public final NeumorphButton positiveButton;
    public final NeumorphImageButton iconButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView actionText;

    public DialogBinding2(Object _bindingComponent, View _root, NeumorphButton positiveButton, NeumorphImageButton iconButton, TextView titleText, TextView subtitleText, TextView actionText) {
        super(_bindingComponent, _root, 7);
        this.positiveButton = positiveButton;
        this.iconButton = iconButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    public abstract void setItemModel(DashboardViewModel itemModel);


}
