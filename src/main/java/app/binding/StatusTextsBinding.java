/*
 * Abstract binding that holds four text views (label, value, unit and hint) passed in by a
 * subclass. The 0 given to the superclass reserves no observable slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusTextsBinding extends ViewDataBinding {
    public final TextView labelText;
    public final TextView valueText;
    public final TextView unitText;
    public final TextView hintText;

    public StatusTextsBinding(Object obj, View view, TextView labelView, TextView valueView, TextView unitView, TextView hintView) {
        super(obj, view, 0);
        this.labelText = labelView;
        this.valueText = valueView;
        this.unitText = unitView;
        this.hintText = hintView;
    }
}
