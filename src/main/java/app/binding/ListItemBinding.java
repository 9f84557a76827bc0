/*
 * Abstract data-binding base for a list row with a ConstraintLayout container and title and
 * subtitle TextViews. It declares no variable or setter and passes 0 as its observable slot count.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final TextView titleText;

    public static final int initialFlags = 0;

    public final TextView subtitleText;

    public ListItemBinding(final Object _bindingComponent, final View _root, final ConstraintLayout container, final TextView titleText,
            final TextView subtitleText) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
