/*
 * Abstract binding for a list row that pairs a CheckBox with its container and holds a
 * filter.CheckBoxItemViewModel set through setViewModelItem.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final LinearLayout itemContainer;
    public filter.CheckBoxItemViewModel viewModelItem;

    public CheckBoxItemBinding(Object _bindingComponent, View _root, CheckBox checkBox, LinearLayout linearLayout) {
        // One local field slot is reserved for observing the item model.
        super(_bindingComponent, _root, 1);
        this.checkBox = checkBox;
        this.itemContainer = linearLayout;
    }

    /**
     * Implementations store the item and request a rebind.
     */
    public abstract void setViewModelItem(filter.CheckBoxItemViewModel itemViewModel);
}
