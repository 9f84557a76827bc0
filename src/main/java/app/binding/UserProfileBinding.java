/*
 * Declares a profile card layout with edit and camera image buttons, a CircleImageView avatar and
 * four TextViews, plus an mUser variable of type ShiftItemViewModel that a concrete subclass
 * receives through setUser.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.callbacks2.ShiftItemViewModel;

import com.velnetia.kca.neumorphism.NeumorphImageButton;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserProfileBinding extends ViewDataBinding {
    public final NeumorphImageButton buttonEdit;
    public final NeumorphImageButton buttonCamera;
    public final CircleImageView imageAvatar;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;
    public ShiftItemViewModel mUser;

    public UserProfileBinding(Object _bindingComponent, View _root
        , NeumorphImageButton buttonEdit, NeumorphImageButton buttonCamera, CircleImageView imageAvatar
        , TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth) {
        // Four observable slots are reserved, and mUser stays null because the constructor never
        // assigns it.
        super(_bindingComponent, _root, 4);
        this.buttonEdit = buttonEdit;
        this.buttonCamera = buttonCamera;
        this.imageAvatar = imageAvatar;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
    }
    public abstract void setUser(ShiftItemViewModel User);
}
