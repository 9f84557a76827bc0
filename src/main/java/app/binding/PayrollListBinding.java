/*
 * Abstract holder for the payroll list screen: a ConstraintLayout root, an included
 * ToolbarBinding2 kept under the name progressLayout, a RecyclerView, a SwipeRefreshLayout and a
 * TextView, with a PayrollVM variable that subclasses store through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetia.kca.viewmodel.payroll.PayrollVM;

public abstract class PayrollListBinding extends ViewDataBinding {

    public final ConstraintLayout root;

    /**
     * Typed as ToolbarBinding2 despite the field name; callers reach that binding's views through
     * it.
     */
    public final ToolbarBinding2 progressLayout;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final TextView emptyText;

    public PayrollVM viewModel;

    public PayrollListBinding(Object _bindingComponent, View _root, ConstraintLayout root,
        ToolbarBinding2 progressLayout, RecyclerView recyclerView,
        SwipeRefreshLayout refreshLayout, TextView emptyText) {
        // One observable slot is reserved in the base class for the subclass.
        super(_bindingComponent, _root, 1);
        this.root = root;
        this.progressLayout = progressLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(@Nullable PayrollVM viewModel);
}
