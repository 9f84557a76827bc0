/*
 * Holds a check box and its container row, with a filter.CheckBoxItemViewModel slot that setItem
 * fills through a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding extends ViewDataBinding {
    public filter.CheckBoxItemViewModel viewModel;
    public final CheckBox checkBox;
    public final LinearLayout container;

    public CheckableItemBinding(Object _bindingComponent, View _root, CheckBox checkBox, LinearLayout container) {
        // One observable local field may be registered.
        super(_bindingComponent, _root, 1);
        this.checkBox = checkBox;
        this.container = container;
    }

    public abstract void setItem(filter.CheckBoxItemViewModel item);
}
