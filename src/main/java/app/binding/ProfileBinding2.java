/*
 * Abstract holder for a layout with a CircleImageView avatar, an edit button, two image buttons, a
 * LinearLayout container and four TextViews, tied to an ExceptionDetailViewModel variable that
 * subclasses set through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callbacks2.ExceptionDetailViewModel;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBinding2 extends ViewDataBinding {

    public final NeumorphButton editButton;

    public final NeumorphImageButton leftButton;

    public final NeumorphImageButton rightButton;

    public final CircleImageView avatar;

    public final LinearLayout infoContainer;

    public final TextView nameText;

    public final TextView emailText;

    public final TextView phoneText;

    public final TextView addressText;

    /**
     * Plain field: assigning it directly marks nothing dirty and requests no rebind.
     */
    public ExceptionDetailViewModel viewModel;

    public ProfileBinding2(Object _bindingComponent, View _root, NeumorphButton editButton,
        NeumorphImageButton leftButton, NeumorphImageButton rightButton, CircleImageView avatar,
        LinearLayout infoContainer, TextView nameText, TextView emailText, TextView phoneText,
        TextView addressText) {
        // Reserves four observable slots in the base class for whatever the subclass observes.
        super(_bindingComponent, _root, 4);
        this.editButton = editButton;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.avatar = avatar;
        this.infoContainer = infoContainer;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
    }

    public abstract void setViewModel(@Nullable ExceptionDetailViewModel viewModel);
}
