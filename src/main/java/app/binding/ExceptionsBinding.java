/*
 * Declares the view references and the ExceptionsVM variable for an exceptions screen that has a
 * header include, a swipe-refresh list and a message text; a concrete subclass implements
 * setViewModel and the rebinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetia.kca.viewmodel.exceptions.ExceptionsVM;

public abstract class ExceptionsBinding extends ViewDataBinding {

    public ExceptionsVM viewModel;
    public final ImageButtonsBinding headerBinding;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView messageText;

    public ExceptionsBinding(final Object bindingComponent, final View root, final ImageButtonsBinding headerBinding, final RecyclerView recyclerView, final SwipeRefreshLayout swipeRefresh, final TextView messageText) {
        // 2 is the number of observable slots subclasses may register through updateRegistration.
        super(bindingComponent, root, 2);
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.messageText = messageText;
    }

    public abstract void setViewModel(final ExceptionsVM viewModel);
}
