/*
 * Abstract holder that a generated subclass fills through the constructor, passing the mapped
 * views in parameter order and implementing setViewModel. The view fields are final and set once,
 * while viewModel is left for the subclass to assign.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

import app.face.CheckInLocationViewModel;

/**
 * Base of the item_search_location row binding (CheckInLocationBinding): the row's views and its
 * CheckInLocationViewModel.
 */
public abstract class CheckInLocationBaseBinding extends ViewDataBinding {
    public final NeumorphImageButton backButton;
    public final NeumorphImageButton menuButton;
    public final ConstraintLayout rootLayout;
    public final LinearLayout contentLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView actionView;
    public final TextView distanceText;
    public CheckInLocationViewModel viewModel;

    /**
     * Views are positional: swapping two arguments of the same type, such as the four TextViews,
     * compiles but binds the wrong views.
     */
    public CheckInLocationBaseBinding(Object bindingComponent, View root, NeumorphImageButton backButton,
            NeumorphImageButton menuButton, ConstraintLayout rootLayout, LinearLayout contentLayout,
            TextView titleView, TextView subtitleView, TextView actionView, TextView distanceText) {
        // Four observables: address text, type text, selected and hasType.
        super(bindingComponent, root, 4);
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.distanceText = distanceText;
    }

    /**
     * Implemented by the concrete binding, which receives the row's view model through it.
     */
    public abstract void setViewModel(CheckInLocationViewModel viewModel);
}
