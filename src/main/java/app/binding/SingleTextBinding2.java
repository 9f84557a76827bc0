/*
 * Holds one title text view for a plain layout; it reserves no observable slots and has no
 * variables.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2 extends ViewDataBinding {


    public final TextView titleText;


    public SingleTextBinding2(Object bindingComponent, View view, TextView titleText) {
        super(bindingComponent, view, 0);
        this.titleText = titleText;
    }


}
