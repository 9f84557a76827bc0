/*
 * Abstract data-binding holder for a layout with a NeumorphButton and a title TextView, leaving
 * the binding logic to a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;

public abstract class ButtonTextBinding2 extends ViewDataBinding {
    public final NeumorphButton addButton;
    public final TextView tvTitle;

    public ButtonTextBinding2(Object _bindingComponent, View _root, NeumorphButton addButton, TextView tvTitle) {
        // A local field count of 0 means no observable in this layout gets change callbacks.
        super(_bindingComponent, _root, 0);
        this.addButton = addButton;
        this.tvTitle = tvTitle;
    }
}
