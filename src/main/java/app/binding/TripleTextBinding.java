/*
 * Abstract binding that stores a LinearLayout and three text views, with no variables and no
 * observable slots.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBinding extends ViewDataBinding {

    public final LinearLayout root;

    public final TextView txtFirst;

    public final TextView txtSecond;

    public final TextView txtThird;

    // constructor
    public TripleTextBinding(Object bindingComponent, View root, LinearLayout root1, TextView txtFirst, TextView txtSecond, TextView txtThird) {
        super(bindingComponent, root, 0);
        // The field root is set from the root1 argument, not from the root view given to super.
        this.root = root1;
        this.txtFirst = txtFirst;
        this.txtSecond = txtSecond;
        this.txtThird = txtThird;
    }
}
