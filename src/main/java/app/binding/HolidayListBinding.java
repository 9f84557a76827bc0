/*
 * Declares the views of a holiday list screen: a root layout, an included header binding, a
 * RecyclerView and an empty-state text. It also holds the HolidayListVM, while subclasses supply
 * setViewModel and the binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.viewmodel.setting.HolidayListVM;

public abstract class HolidayListBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageTextHeaderBinding progressLayout;
    public final RecyclerView listView;
    public final TextView emptyText;

    public HolidayListVM mViewModel;

    public HolidayListBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, ImageTextHeaderBinding progressLayout, RecyclerView listView, TextView emptyText) {
        // 2 is the number of observable field slots a subclass may register through
        // updateRegistration.
        super(_bindingComponent, _root, 2);
        this.rootLayout = rootLayout;
        this.progressLayout = progressLayout;
        this.listView = listView;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(HolidayListVM viewModel);
}
