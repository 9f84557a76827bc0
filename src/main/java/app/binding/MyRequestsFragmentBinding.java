/*
 * Abstract binding for the requests screen that keeps the root layout, an included header binding
 * and the request list. Subclasses must implement setViewModel to store and apply a
 * MyRequestsFragmentVM.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.viewmodel.request.MyRequestsFragmentVM;

public abstract class MyRequestsFragmentBinding extends ViewDataBinding {
    public final ImageTextHeaderBinding headerBinding;
    public final ConstraintLayout rootLayout;
    public final RecyclerView requestList;
    public MyRequestsFragmentVM mViewModel;

    public MyRequestsFragmentBinding(Object obj, View view, ConstraintLayout layout, ImageTextHeaderBinding header, RecyclerView recyclerView) {
        // The 1 reserves one local observable slot that a subclass can register.
        super(obj, view, 1);
        this.rootLayout = layout;
        this.headerBinding = header;
        this.requestList = recyclerView;
    }

    public abstract void setViewModel(MyRequestsFragmentVM viewModel);
}
