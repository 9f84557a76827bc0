/*
 * Abstract binding that stores a title text view and a value text view, with no variable and no
 * local observable slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleValueBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView value;
    public TitleValueBinding(Object _bindingComponent, View _root, TextView title, TextView value) {
        super(_bindingComponent, _root, 0);
        this.title = title;
        this.value = value;
    }
}
