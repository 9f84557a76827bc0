/*
 * Abstract binding that exposes one layout's button, its container and two text views as final
 * fields. It has no view model and no bound variables.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;

abstract public class ButtonTextBinding extends ViewDataBinding {

    public final NeumorphButton button;
    public final ConstraintLayout layout;
    public final TextView firstText;
    public final TextView secondText;

    public ButtonTextBinding(Object _bindingComponent, View _root, NeumorphButton button,
                        ConstraintLayout layout, TextView firstText, TextView secondText) {
        // The 0 reserves no observable slots, so no field change can trigger a rebind of this
        // layout.
        super(_bindingComponent, _root, 0);
        
        this.button = button;
        this.layout = layout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

}
