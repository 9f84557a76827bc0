package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;

import confirm.ConfirmModel;

/**
 * Base binding for a confirm dialog with a positive button, a negative button and one message.
 */
public abstract class ConfirmDialogBinding extends ViewDataBinding {

    public ConfirmModel mModel;
    public final NeumorphButton positiveButton;
    public final NeumorphButton negativeButton;
    public final TextView messageText;

    public ConfirmDialogBinding(Object _bindingComponent, View _root, NeumorphButton positiveButton, NeumorphButton negativeButton, TextView messageText) {
        // Only one observer slot is reserved, so subclasses may register id 0 only.
        super(_bindingComponent, _root, 1);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageText = messageText;
    }

    public abstract void setModel(ConfirmModel model);

}
