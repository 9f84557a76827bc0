/*
 * Holds the views of a dialog made of a card, title and message texts and two buttons, plus the
 * ExceptionsResponse it shows. A concrete subclass implements setExceptionsResponse to store that
 * response and refresh the views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.model.exceptions.ExceptionsResponse;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;

public abstract class ExceptionsDialogBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final NeumorphCardView cardView;
    public final NeumorphButton firstButton;
    public ExceptionsResponse mExceptionsResponse;
    public final TextView messageText;
    public final NeumorphButton secondButton;
    public final TextView titleText;

    public abstract void setExceptionsResponse(ExceptionsResponse exceptionsResponse);

    public ExceptionsDialogBinding(Object obj, View view, NeumorphButton neumorphButton, NeumorphButton neumorphButton2, NeumorphCardView neumorphCardView, TextView textView, TextView textView2) {
        // The third argument is the local field count, so a binding of this type has no slots for
        // observed fields.
        super(obj, view, 0);
        this.firstButton = neumorphButton;
        this.secondButton = neumorphButton2;
        this.cardView = neumorphCardView;
        this.titleText = textView;
        this.messageText = textView2;
    }
}
