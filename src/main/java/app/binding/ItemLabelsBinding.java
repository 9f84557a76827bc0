/*
 * Abstract binding that only holds a LinearLayout root and title and subtitle text views. It has
 * no variables and registers no observable slots.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemLabelsBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    public ItemLabelsBinding(Object component, View root, LinearLayout rootLayout, TextView tvTitle,
                                TextView tvSubTitle) {
        super(component, root, 0);
        this.rootLayout = rootLayout;
        this.titleText = tvTitle;
        this.subtitleText = tvSubTitle;
    }
}
