/*
 * Abstract binding for a menu screen with a top bar, an included ImageTextHeaderBinding and a
 * RecyclerView of entries, driven by a MenuVM assigned through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.viewmodel.more.MenuVM;

public abstract class MenuBinding extends ViewDataBinding {
    public final ImageTextHeaderBinding includedLayout;
    public final RecyclerView rvMenu;
    public final ConstraintLayout topBar;
    public MenuVM viewModel;

    public MenuBinding(Object _bindingComponent, View _root, ConstraintLayout topBar, ImageTextHeaderBinding includedLayout, RecyclerView rvMenu) {
        // Three local field ids are reserved for observables the subclass registers from the view
        // model.
        super(_bindingComponent, _root, 3);
        this.topBar = topBar;
        this.includedLayout = includedLayout;
        this.rvMenu = rvMenu;
    }

    /**
     * Implementations store the model in viewModel and request a rebind.
     */
    public abstract void setViewModel(MenuVM menuVM);
}
