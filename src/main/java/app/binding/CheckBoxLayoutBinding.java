/*
 * Abstract binding for a check box row that stores the check box, its container and a filter item
 * view model, which a concrete subclass assigns in setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import filter.CheckBoxItemViewModel;

public abstract class CheckBoxLayoutBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final LinearLayout container;
    public CheckBoxItemViewModel viewModel;
    public CheckBoxLayoutBinding(Object _bindingComponent, View _root, CheckBox checkBox, LinearLayout container) {
        // One local observable slot is reserved, so a subclass can register a single observable.
        super(_bindingComponent, _root, 1);
        this.checkBox = checkBox;
        this.container = container;
    }
    public abstract void setViewModel(CheckBoxItemViewModel viewModel);
}
