/*
 * Abstract base binding holding nine views of a header layout: three dividers, an icon, an action
 * button, title and subtitle texts and two spacers. It takes no view model and reserves no
 * listener slots, so it only gives typed access to these views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding3 extends ViewDataBinding {

    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant and is
     * read at run time.
     */
    public static final int NONE;

    static {
        NONE = 0;
    }

    public ProfileHeaderBinding3(Object component, View root,
                                    View topDivider, View middleDivider, View bottomDivider,
                                    android.widget.ImageView iconView,
                                    com.velnetia.kca.neumorphism.NeumorphImageButton actionButton,
                                    TextView titleText,
                                    TextView subtitleText,
                                    View startSpacer,
                                    View endSpacer) {
        super(component, root, 0);
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.startSpacer = startSpacer;
        this.endSpacer = endSpacer;
    }
    /**
     * Declared after the constructor, but as final fields each is assigned exactly once there.
     */
    public final View topDivider;
    public final View middleDivider;
    public final View bottomDivider;
    public final android.widget.ImageView iconView;
    public final com.velnetia.kca.neumorphism.NeumorphImageButton actionButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View startSpacer;
    public final View endSpacer;

}
