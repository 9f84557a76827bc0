/*
 * Abstract holder for five TextViews of one layout, exposed as final fields for subclasses and
 * callers to fill.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelsBinding extends ViewDataBinding {

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    public final TextView labelFive;

    public LabelsBinding(Object _bindingComponent, View _root, TextView labelOne,
        TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive) {
        // Reserves five observable-field slots in the base class for whatever the subclass
        // observes.
        super(_bindingComponent, _root, 5);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }
}
