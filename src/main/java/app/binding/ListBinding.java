/*
 * Abstract holder exposing a single RecyclerView, with no bound variables and no observable slots
 * reserved in the base class.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    public static final int sViewsWithIds = 0;

    public final RecyclerView recyclerView;

    public ListBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
}
