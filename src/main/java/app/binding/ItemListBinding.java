/*
 * Abstract binding that stores a recycler view and its title text view, with no variable and zero
 * local observable slots reserved.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemListBinding extends ViewDataBinding {
    public static final int INDEX_UNUSED = 0;
    public final RecyclerView list;
    public final TextView title;
    public ItemListBinding(Object _bindingComponent, View _root, RecyclerView list, TextView title) {
        super(_bindingComponent, _root, 0);
        this.list = list;
        this.title = title;
    }
}
