/*
 * Declares the views of an attendance status item together with its AttendanceStatusViewModel: a
 * button, a circular avatar image, a root LinearLayout and four TextViews. Setting the view model
 * and running the binding logic are left to a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.attendance3.AttendanceStatusViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileItemBinding extends ViewDataBinding {
    public final Button button;
    public final CircleImageView avatarImage;
    public final LinearLayout rootLayout;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView subtitleView;
    public final TextView detailView;

    /**
     * Stays null until the subclass's setViewModel stores a value.
     */
    public AttendanceStatusViewModel mViewModel;

    public ProfileItemBinding(Object _bindingComponent, View _root, Button button, CircleImageView avatarImage, LinearLayout rootLayout, TextView labelView, TextView valueView, TextView subtitleView, TextView detailView) {
        // 3 is the number of observable field slots a subclass may register through
        // updateRegistration.
        super(_bindingComponent, _root, 3);
        this.button = button;
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.labelView = labelView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    public abstract void setViewModel(AttendanceStatusViewModel viewModel);
}
