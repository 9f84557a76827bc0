/*
 * Abstract binding for a row of two NeumorphImageButtons and a TextView inside a LinearLayout. It
 * registers no observable slots and adds getters that return the same final fields under other
 * names.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

public abstract class ImageButtonRowBinding extends ViewDataBinding {

    public final NeumorphImageButton firstButton;
    public final TextView labelText;
    public final NeumorphImageButton secondButton;
    public final LinearLayout rowLayout;

    public ImageButtonRowBinding(Object component, View root, NeumorphImageButton button1,
                                    TextView tvLabel, NeumorphImageButton button2,
                                    LinearLayout layout) {
        // Zero local slots, so no observable is registered.
        super(component, root, 0);
        this.firstButton = button1;
        this.labelText = tvLabel;
        this.secondButton = button2;
        this.rowLayout = layout;
    }

    /** The names a month header's users read the row under: previous, month text, next. */
    public NeumorphImageButton getLeftButton() {
        return firstButton;
    }

    /**
     * Returns labelText, the view passed second to the constructor.
     */
    public TextView getMonthText() {
        return labelText;
    }

    /**
     * Returns secondButton, the button passed third to the constructor.
     */
    public NeumorphImageButton getRightButton() {
        return secondButton;
    }
}
