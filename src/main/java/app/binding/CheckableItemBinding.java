package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a checkbox row, reserving one observable slot.
 */
public abstract class CheckableItemBinding extends ViewDataBinding {
    public androidx.room.j_2 mItem;
    public final CheckBox checkBox;
    public final LinearLayout container;

    public CheckableItemBinding(Object _bindingComponent, View _root, CheckBox checkBox, LinearLayout container) {
        super(_bindingComponent, _root, 1);
        this.checkBox = checkBox;
        this.container = container;
    }

    public abstract void setItem(androidx.room.j_2 item);
}
