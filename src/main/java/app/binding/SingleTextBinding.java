/*
 * Abstract binding that exposes a single text view and binds nothing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

abstract public class SingleTextBinding extends ViewDataBinding {

    public final TextView textView;

    public SingleTextBinding(Object _bindingComponent, View _root, TextView textView) {
        super(_bindingComponent, _root, 0);
        
        this.textView = textView;
    }
}
