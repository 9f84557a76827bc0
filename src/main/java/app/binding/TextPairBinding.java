/*
 * Abstract holder for two TextViews of one layout, with no variables and no observable slots
 * reserved in the base class.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {

    public final TextView primaryText;

    public final TextView secondaryText;

    public TextPairBinding(Object _bindingComponent, View _root, TextView primaryText,
        TextView secondaryText) {
        super(_bindingComponent, _root, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
