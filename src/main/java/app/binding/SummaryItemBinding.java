/*
 * Abstract data-binding base for a row holding a ConstraintLayout container and title and value
 * TextViews. It has no variables and passes 0 as its observable slot count.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryItemBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final TextView titleText;

    public final TextView valueText;

    public SummaryItemBinding(final Object _bindingComponent, final View _root, final ConstraintLayout container, final TextView titleText,
            final TextView valueText) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.titleText = titleText;
        this.valueText = valueText;
    }

}
