/*
 * Abstract binding that stores a title text view and a value text view, but unlike
 * TitleValueBinding it reserves two local observable slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleValueRowBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView value;
    public TitleValueRowBinding(Object _bindingComponent, View _root, TextView title, TextView value) {
        super(_bindingComponent, _root, 2);
        this.title = title;
        this.value = value;
    }
}
