/*
 * Abstract binding for a profile header made of a circular avatar image and name, role and detail
 * texts inside a ConstraintLayout, with an EmployeeCardViewModel supplied through the abstract
 * setter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.attendance3.EmployeeCardViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileHeaderBinding5 extends ViewDataBinding {
    public final CircleImageView avatarImage;
    public final TextView detailText;
    public final TextView nameText;
    public final TextView roleText;
    public final ConstraintLayout rootLayout;
    /**
     * Named viewModel rather than mViewModel; null until assigned outside this class.
     */
    public EmployeeCardViewModel viewModel;

    public abstract void setViewModel(EmployeeCardViewModel employeeCardViewModel);

    /**
     * The three TextViews are taken as name, role, then detail.
     */
    public ProfileHeaderBinding5(Object _bindingComponent, View _root, ConstraintLayout rootLayout2, CircleImageView avatarImage2, TextView nameText2, TextView roleText2, TextView detailText2) {
        // Reserves no local observable-field slots.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout2;
        this.avatarImage = avatarImage2;
        this.nameText = nameText2;
        this.roleText = roleText2;
        this.detailText = detailText2;
    }
}
