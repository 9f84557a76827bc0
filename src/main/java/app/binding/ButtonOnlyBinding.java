/*
 * Abstract binding holding one button and a check-in category item view model, which concrete
 * subclasses set and bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;

import checkin.CheckInCategoryItemViewModel;

public abstract class ButtonOnlyBinding extends ViewDataBinding {
    public final NeumorphButton button;
    public CheckInCategoryItemViewModel viewModel;
    public ButtonOnlyBinding(Object _bindingComponent, View _root, NeumorphButton button) {
        // Reserves two local observable slots that a subclass can register observables against.
        super(_bindingComponent, _root, 2);
        this.button = button;
    }
    public abstract void setViewModel(CheckInCategoryItemViewModel viewModel);
}
