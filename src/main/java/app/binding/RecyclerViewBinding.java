/*
 * Abstract binding that exposes a list and the text view meant for its empty state. It has no
 * bound variables and reserves no observable slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract public class RecyclerViewBinding extends ViewDataBinding {
    
    public static final int defaultIndex = 0;

    public final RecyclerView recyclerView;
    public final TextView emptyText;

    public RecyclerViewBinding(Object _bindingComponent, View _root, RecyclerView recyclerView,
                        TextView emptyText) {
        super(_bindingComponent, _root, 0);
        
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
