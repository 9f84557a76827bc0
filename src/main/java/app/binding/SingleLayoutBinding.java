/*
 * Abstract binding that holds one LinearLayout in a field named root, separate from the root view
 * given to the base class.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBinding extends ViewDataBinding {

    public final LinearLayout root;

    // constructor
    public SingleLayoutBinding(Object bindingComponent, View root, LinearLayout layout) {
        super(bindingComponent, root, 0);
        this.root = layout;
    }
}
