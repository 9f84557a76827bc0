/*
 * Declares an abstract binding holder with no views of its own and no observable slots.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends ViewDataBinding {


    public PlaceholderBinding(Object view, View root) {
        super(view, root, 0);
    }

}
