/*
 * Abstract binding for one check-box row. It holds final references to the row layout and its
 * check box, plus a CheckBoxItemViewModel that a subclass binds.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import filter.CheckBoxItemViewModel;

abstract public class CheckBoxBinding extends ViewDataBinding {

    public final LinearLayout layout;
    public final CheckBox checkBox;
    public CheckBoxItemViewModel viewModel;
    public CheckBoxBinding(Object _bindingComponent, View _root, CheckBox checkBox,
                        LinearLayout layout) {
        // Reserves one observable slot for the subclass to watch a field of the item view model.
        super(_bindingComponent, _root, 1);
        
        this.checkBox = checkBox;
        this.layout = layout;
    }

    abstract public void setViewModel(CheckBoxItemViewModel viewModel);
}
