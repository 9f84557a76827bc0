/*
 * Declares an abstract binding holder that keeps two label text views and reserves no observable
 * slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelPairBinding extends ViewDataBinding {

    public LabelPairBinding(Object view, View root, TextView labelOne, TextView labelTwo) {
        super(view, root, 0);

        this.labelOne = labelOne;
        this.labelTwo = labelTwo;

    }

    public final TextView labelOne, labelTwo;

    public static final int DEFAULT_VISIBILITY;

    static {
        // 0 is the value of View.VISIBLE.
        DEFAULT_VISIBILITY = 0;
    }

}
