/*
 * Abstract binding for a list layout with a RecyclerView and a TextView for the empty state, plus
 * a DEFAULT_VISIBILITY constant.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public static final int DEFAULT_VISIBILITY;
    public final TextView emptyTextView;
    public final RecyclerView recyclerView;

    static {
        // 0 is the value of View.VISIBLE.
        DEFAULT_VISIBILITY = 0;
    }

    public RecyclerListBinding(Object _bindingComponent, View _root, RecyclerView recyclerView, TextView emptyTextView) {
        // No local fields are reserved, so nothing in this layout is observed.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
        this.emptyTextView = emptyTextView;
    }
}
