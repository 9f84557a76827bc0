/*
 * Holds a close button, an icon and eight text views for a profile details layout, bound to a
 * ProfileViewModel that a subclass's setViewModel supplies.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.ProfileViewModel;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

public abstract class DetailsBinding extends ViewDataBinding {
    public ProfileViewModel mViewModel;
    public final NeumorphImageButton closeButton;
    public final ImageView iconView;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final TextView textSeven;
    public final TextView textEight;

    public DetailsBinding(Object _bindingComponent, View _root,
            NeumorphImageButton closeButton, ImageView iconView, TextView textOne, TextView textTwo,
            TextView textThree, TextView textFour, TextView textFive, TextView textSix, TextView textSeven,
            TextView textEight) {
        // Five observable local fields may be registered. The ten view references are stored as
        // passed, with no null checks, so each argument must be the view for that role.
        super(_bindingComponent, _root, 5);
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
    }

    public abstract void setViewModel(ProfileViewModel profileViewModel);
}
