/*
 * Abstract binding base for a list item with an avatar, three buttons, seven text views and a
 * LeaveItemViewModel variable. The generated subclass passes the views to the constructor and
 * implements setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.callbacks2.LeaveItemViewModel;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor order (button, two image buttons, avatar, then the seven text views) must match
 * the generated subclass's call.
 */
public abstract class ListItemBinding2 extends ViewDataBinding{
    public final CircleImageView avatarView;
    public final NeumorphButton primaryButton;
    public final NeumorphImageButton backButton;
    public final NeumorphImageButton closeButton;

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView detailView;
    public final TextView hintView;
    public final TextView footerView;
    public final TextView captionView;

    /**
     * Bound variable; subclasses store it in setViewModel.
     */
    public LeaveItemViewModel viewModel;

    public ListItemBinding2(Object _bindingComponent, View _root, NeumorphButton primaryButton,
                               NeumorphImageButton backButton, NeumorphImageButton closeButton,
                               CircleImageView avatarView, TextView titleView,
                               TextView subtitleView, TextView valueView, TextView detailView,
                               TextView hintView, TextView footerView,
                               TextView captionView) {
        // Reserves 8 observable slots for subclass registrations.
        super(_bindingComponent, _root, 8);
        this.primaryButton = primaryButton;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.detailView = detailView;
        this.hintView =hintView;
        this.footerView = footerView;
        this.captionView =captionView;

    }

    /**
     * Implementations store the view model and schedule a rebind.
     */
    public abstract void setViewModel(LeaveItemViewModel ViewModel);
}
