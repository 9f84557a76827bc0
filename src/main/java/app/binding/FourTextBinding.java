/*
 * Abstract binding holding four text views of a layout with no bound variable; constructor
 * arguments one to four fill valueOne through valueFour in order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FourTextBinding extends ViewDataBinding {
    public final TextView valueFour;
    public final TextView valueOne;
    public final TextView valueThree;
    public final TextView valueTwo;

    public FourTextBinding(Object _bindingComponent, View _root, TextView valueOne2, TextView valueTwo2, TextView valueThree2, TextView valueFour2) {
        // Zero local observable-field slots, so nothing is observed.
        super(_bindingComponent, _root, 0);
        this.valueOne = valueOne2;
        this.valueTwo = valueTwo2;
        this.valueThree = valueThree2;
        this.valueFour = valueFour2;
    }
}
