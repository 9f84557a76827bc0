package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.view.inbox.MyInboxExceptionFilterFragment;

/**
 * Abstract holder for the exception filter views. A subclass supplies setFragment and the binding
 * logic.
 */
public abstract class InboxExceptionFilterBinding extends ViewDataBinding {

    public final NeumorphButton btnApply;

    public final NeumorphButton btnReset;

    public final ImageView ivFilter;

    public final RecyclerView rcFilter;

    // variables
    public MyInboxExceptionFilterFragment fragment;

    // constructor
    public InboxExceptionFilterBinding(Object bindingComponent, View root,
                                       NeumorphButton btnApply,
                                       NeumorphButton btnReset,
                                       ImageView ivFilter,
                                       RecyclerView rcFilter) {
        // Passes 0 as the observable slot count, so no observable can be registered on this
        // binding.
        super(bindingComponent, root, 0);
        this.btnApply = btnApply;
        this.btnReset = btnReset;
        this.ivFilter = ivFilter;
        this.rcFilter = rcFilter;
    }

    // variable setters
    public abstract void setFragment(MyInboxExceptionFilterFragment fragment);
}
