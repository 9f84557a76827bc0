/*
 * Abstract base for a team member profile layout. It holds the avatar, an included header binding
 * and six text views for name, role, email, phone, location and grade, plus a MyTeamProfileVM
 * variable that a subclass sets through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.team.MyTeamProfileVM;

public abstract class MyTeamProfileBinding extends ViewDataBinding {

    // variables
    public MyTeamProfileVM viewModel;

    // views
    public final ImageView avatarImage;
    public final ImageTextHeaderBinding includedHeader;
    public final TextView nameText;
    public final TextView roleText;
    public final TextView emailText;
    public final TextView phoneText;
    public final TextView locationText;
    public final TextView gradeText;

    // constructor
    public MyTeamProfileBinding(Object _bindingComponent, View _root,
            ImageView avatarImage,
            ImageTextHeaderBinding includedHeader,
            TextView nameText,
            TextView roleText,
            TextView emailText,
            TextView phoneText,
            TextView locationText,
            TextView gradeText
    ) {
        // Seven local observable field ids are reserved for a subclass to register the view
        // model's observables.
        super(_bindingComponent, _root, 7);

        // init
        this.avatarImage = avatarImage;
        // includedHeader is a child binding, not a plain view, so it has its own views and
        // bindings.
        this.includedHeader = includedHeader;
        this.nameText = nameText;
        this.roleText = roleText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.locationText = locationText;
        this.gradeText = gradeText;
    }

    // abstract binders
    public abstract void setViewModel(MyTeamProfileVM ViewModel);
}
