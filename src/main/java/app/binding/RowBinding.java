/*
 * Abstract binding holder for a row layout that keeps its container and label views; passing 0 to
 * ViewDataBinding means it tracks no observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RowBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView label;

    public RowBinding(Object obj, View view, LinearLayout container, TextView textView) {
        super(obj, view, 0);
        this.container = container;
        this.label = textView;
    }
}
