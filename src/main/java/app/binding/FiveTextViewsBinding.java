/*
 * Abstract binding for a FrameLayout that holds five TextViews, exposed as textOne to textFive.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FiveTextViewsBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final TextView textOne;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textTwo;
    public final TextView textThree;

    /**
     * Parameters arrive first to fifth, but the fields are declared in a different order, so match
     * them by name, not by position.
     */
    public FiveTextViewsBinding(Object _bindingComponent, View _root, FrameLayout container, TextView textFirst, TextView textSecond, TextView textThird, TextView textFour, TextView textFth) {
        // Five local field ids are reserved for observables the subclass may register.
        super(_bindingComponent, _root, 5);
        this.container = container;
        this.textOne = textFirst;
        this.textTwo = textSecond;
        this.textThree = textThird;
        this.textFour = textFour;
        this.textFive = textFth;
    }
}
