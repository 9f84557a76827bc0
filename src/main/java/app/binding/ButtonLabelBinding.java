/*
 * Abstract binding that stores a button and a text label for a concrete subclass and binds no
 * variable.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;

public abstract class ButtonLabelBinding extends ViewDataBinding {
    public final NeumorphButton button;
    public final TextView label;
    public ButtonLabelBinding(Object _bindingComponent, View _root, NeumorphButton button, TextView label) {
        // Zero local observable slots, so subclasses register nothing here.
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.label = label;
    }
}
