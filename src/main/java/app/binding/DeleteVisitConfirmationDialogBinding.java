/*
 * Abstract base binding holding a confirm button, a cancel button and a message text view for a
 * dialog layout, with a DeleteVisitConfirmationDialogVM field and setViewModel left to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.journeyplans.DeleteVisitConfirmationDialogVM;

public abstract class DeleteVisitConfirmationDialogBinding extends ViewDataBinding {
    public final NeumorphButton cancelButton;

    public final NeumorphButton confirmButton;

    public final TextView messageText;

    public DeleteVisitConfirmationDialogBinding(Object component, View root,
                                                   NeumorphButton confirmButton,
                                                   NeumorphButton cancelButton,
                                                   TextView messageText) {
        // Reserves one observable listener slot. The constructor takes confirm before cancel, the
        // reverse of the field declarations.
        super(component, root, 1);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
    }

    // ==========================================
    // View Model
    // ==========================================

    public DeleteVisitConfirmationDialogVM viewModel;

    public abstract void setViewModel(DeleteVisitConfirmationDialogVM vm);

}
