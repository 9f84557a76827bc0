/*
 * Holds the two NeumorphButtons of a two-button layout. The constructor only stores them and sizes
 * the binding for zero observed fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;

public abstract class TwoButtonBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final NeumorphButton firstButton;
    public final NeumorphButton secondButton;

    public TwoButtonBinding(Object obj, View view, NeumorphButton neumorphButton, NeumorphButton neumorphButton2) {
        super(obj, view, 0);
        this.firstButton = neumorphButton;
        this.secondButton = neumorphButton2;
    }
}
