/*
 * Abstract binding base that keeps eight views of a profile header as public final fields: two
 * ImageViews, a LinearLayout and five TextViews. It declares no variables or binding logic of its
 * own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding2 extends ViewDataBinding {

    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView footerText;
    public final TextView extraText;

    public ProfileHeaderBinding2(Object dataBindingComponent,
                                   View root,
                                   ImageView leftIcon,
                                   ImageView rightIcon,
                                   LinearLayout container,
                                   TextView titleText,
                                   TextView subtitleText,
                                   TextView valueText,
                                   TextView footerText,
                                   TextView extraText) {


        // Pass dataBindingComponent to superclass constructor
        super(dataBindingComponent, root, 0);

        // The 0 passed to ViewDataBinding is the local-field count, so this level observes
        // nothing; the views can only be stored after super returns.
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.extraText = extraText;


    }
}
