/*
 * Holds a RecyclerView and a TextView named emptyView, with no variables and no observable slots;
 * it only passes the two views to ViewDataBinding and keeps them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PlanListEmptyBinding extends ViewDataBinding {
    public static final int NONE;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    static {
        NONE = 0;
    }

    public PlanListEmptyBinding(Object _bindingComponent, View _root
        , RecyclerView recyclerView, TextView emptyView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }
}
