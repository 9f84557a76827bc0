/*
 * Abstract binding holding a single label text view with no bound variable.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding4 extends ViewDataBinding {
    public final TextView labelText;

    public SingleTextBinding4(Object _bindingComponent, View _root, TextView labelText2) {
        // Reserves two local observable-field slots.
        super(_bindingComponent, _root, 2);
        this.labelText = labelText2;
    }
}
