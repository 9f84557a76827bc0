/*
 * Abstract holder for a two-button row: the primary and secondary buttons and the LinearLayout
 * that contains them, with no bound variables.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;

public abstract class ButtonBarBinding extends ViewDataBinding {

    public static final int sViewsWithIds = 0;

    public final NeumorphButton primaryButton;

    public final NeumorphButton secondaryButton;

    public final LinearLayout buttonRow;

    public ButtonBarBinding(Object _bindingComponent, View _root,
        NeumorphButton primaryButton, NeumorphButton secondaryButton, LinearLayout buttonRow) {
        // Passes zero observable slots, since there is no variable here whose changes need
        // watching.
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.buttonRow = buttonRow;
    }
}
