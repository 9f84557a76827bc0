/*
 * Abstract base that holds one RecyclerView and has no variables or observed fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding3 extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public RecyclerViewBinding3(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        // Zero local observable fields are reserved, so nothing is observed.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
    public static final int defaultIndex  = 0;
}
