/*
 * Abstract binding that keeps a single RecyclerView and, by passing 0 to the base constructor,
 * reserves no observable listener slots.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public RecyclerBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    public static final int BINDING_FLAG;

    static {
        BINDING_FLAG = 0;
    }
}
