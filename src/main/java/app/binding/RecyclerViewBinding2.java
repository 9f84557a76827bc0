/*
 * Abstract binding for a list layout with a close button, a RecyclerView and an empty-state text,
 * with no variables to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

public abstract class RecyclerViewBinding2 extends ViewDataBinding {

    public final NeumorphImageButton closeButton;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public static final int ZERO_ID = 0;

    public RecyclerViewBinding2(Object component, View root,
                                   NeumorphImageButton closeButton, RecyclerView recyclerView,
                                   TextView tvEmpty) {
        // ZERO_ID is passed as the local observable slot count, so none are reserved.
        super(component, root, ZERO_ID);
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.emptyText = tvEmpty;
    }
}
