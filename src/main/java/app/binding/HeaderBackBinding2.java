/*
 * Abstract binding base for a header layout with back and menu buttons, a root and content
 * container, four text views, and a CheckInLocationViewModel variable. The generated subclass
 * supplies the views and implements setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

import app.face.CheckInLocationViewModel;

public abstract class HeaderBackBinding2 extends ViewDataBinding {
    public final NeumorphImageButton backButton;
    public final NeumorphImageButton menuButton;
    public final ConstraintLayout rootLayout;
    public final LinearLayout contentLayout;

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView actionView;
    public final TextView footerView;

    /**
     * Bound variable; subclasses store it in setViewModel.
     */
    public CheckInLocationViewModel viewModel;

    public HeaderBackBinding2(Object _bindingComponent, View _root, NeumorphImageButton backButton,
                                 NeumorphImageButton menuButton, ConstraintLayout rootLayout, LinearLayout contentLayout, TextView titleView,
                                 TextView subtitleView, TextView actionView,
                                 TextView footerView) {
        // The 4 tells ViewDataBinding how many observable slots subclasses may register.
        super(_bindingComponent, _root, 4);
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.footerView = footerView;

    }

    /**
     * Implementations store the view model and schedule a rebind.
     */
    public abstract void setViewModel(CheckInLocationViewModel ViewModel);
}
