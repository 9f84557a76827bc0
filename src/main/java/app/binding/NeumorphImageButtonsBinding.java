/*
 * Abstract binding that exposes a layout's two neumorphic image buttons as final fields, with no
 * variables and no observed fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

abstract public class NeumorphImageButtonsBinding extends ViewDataBinding {

    public final NeumorphImageButton firstButton;
    public final NeumorphImageButton secondButton;

    public NeumorphImageButtonsBinding(Object _bindingComponent, View _root, NeumorphImageButton firstButton,
                                NeumorphImageButton secondButton) {
        super(_bindingComponent, _root, 0);
        
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

}
