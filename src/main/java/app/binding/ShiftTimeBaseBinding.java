/*
 * Abstract binding base that keeps a container layout and a title view for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ShiftTimeBaseBinding extends ViewDataBinding {

    public final LinearLayout containerLayout;
    public final TextView titleView;

    public ShiftTimeBaseBinding(Object bindingComponent, View root, LinearLayout containerLayout, TextView titleView) {
        // Passes 0 as the count of observable slots, so this base tracks no fields itself.
        super(bindingComponent, root, 0);
        this.containerLayout = containerLayout;
        this.titleView = titleView;
    }
}
