/*
 * Declares an abstract binding holder for a LinearLayout and four label text views, reserving no
 * observable slots.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SummaryTextBinding extends ViewDataBinding {

    public final TextView labelOne, labelTwo, labelThree, labelFour;
    public final LinearLayout summaryLayout;

    /**
     * Arguments arrive as the layout first, then labels one to four in order, each stored in the
     * matching labelOne to labelFour field.
     */
    public SummaryTextBinding(Object view, View root,
                              LinearLayout summaryLayout,
                              TextView tvLabelOne, TextView tvLabelTwo,
                              TextView tvLabelThree, TextView tvLabelFour) {
        super(view, root, 0);
        this.summaryLayout = summaryLayout;
        this.labelOne = tvLabelOne;
        this.labelTwo = tvLabelTwo;
        this.labelThree = tvLabelThree;
        this.labelFour = tvLabelFour;
    }
}
