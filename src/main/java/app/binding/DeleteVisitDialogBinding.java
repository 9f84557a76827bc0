/*
 * Connects a delete-visit confirmation dialog to its DeleteVisitConfirmationDialogVM. The view
 * model's message field is shown in messageText, and each of the two buttons sets TRUE on one
 * mutable value of the view model. Setting the view model or changing its message sets bits in
 * dirtyFlags and requests a rebind. executeBindings() then snapshots and clears the bits,
 * re-registers the message observer and updates only what the bits call for. Clicks arrive through
 * the shared onClick(int), using the ids given to the two OnClickListener callbacks.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.journeyplans.DeleteVisitConfirmationDialogVM;
import androidx.databinding.adapters.TextViewBindingAdapter;


public final class DeleteVisitDialogBinding extends DeleteVisitConfirmationDialogBinding implements OnClickListener.ClickHandler {

    // listeners
    public final OnClickListener mCallback1;
    public final OnClickListener mCallback2;

    /**
     * Starts with all bits set, so hasPendingBindings() is true from construction; invalidateAll()
     * then narrows it to the full-rebind bit 0x4.
     */
    public long dirtyFlags = -1;
    public DeleteVisitDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 4 tagged views: slot 0 is the root ConstraintLayout, 1 the message
        // text, 2 the confirm button and 3 the cancel button, matching the casts in the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private DeleteVisitDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NeumorphButton) bindings[2], (NeumorphButton) bindings[3],
                (TextView) bindings[1]);
        // Tags are cleared once the views are mapped, and the root is tagged with this binding so
        // the binding can be found from the view.
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.messageText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Id 1 is attached to btnConfirm and sets mutableDismissed (delete). Id 2 is attached to
        // btnNoNext and sets mutableCloseDialog.
        mCallback2 = new OnClickListener(this, 2);
        // Both callbacks must exist before invalidateAll() queues the first pass, because the 0x4
        // branch of executeBindings() attaches them as click listeners.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bits: 0x1 means the message field changed, 0x2 means the view model was set, and 0x4
            // means a full rebind. Together they make the 0x7 mask in executeBindings().
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int index, Object data, int fieldId) {
        switch (index) {
        case 0 :
            // Index 0 matches the id used with ViewModel.message in executeBindings().
            return onChangeViewModelMessage((ObservableField) data, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessage(ObservableField ViewModelMessage
        , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable DeleteVisitConfirmationDialogVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Example: a first setViewModel() after construction leaves 0x4 | 0x2 = 0x6, so the
            // next pass both attaches the listeners and shows the message.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeleteVisitConfirmationDialogVM ViewModel = viewModel;
        ObservableField ViewModelMessage = null;
        String ViewModelMessageGet = null;
        if ((dirtyFlags & 0x7L) != 0) {
            if (ViewModel != null) {
                // read ViewModel.message
                ViewModelMessage = ViewModel.getMessage();
            }
            // Registering at slot 0 routes later changes of this field to onFieldChange(0, ...).
            // That sets 0x1, so only the text is refreshed; the listeners are not re-attached
            // because 0x1 & 0x4 is 0.
            updateRegistration(0, ViewModelMessage);


            // Stays null when the view model or its message field is null, and that null is then
            // passed to setText below.
            if (ViewModelMessage != null) {
                // read the current value of ViewModel.message
                ViewModelMessageGet = (String) ViewModelMessage.get();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.confirmButton.setOnClickListener(mCallback1);
            this.cancelButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, ViewModelMessageGet);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            case 2: {
                // Reads the field once into a local and does nothing if no view model is set, so a
                // click before setViewModel() is dropped.
                DeleteVisitConfirmationDialogVM ViewModel = viewModel;
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.getMutableCloseDialog().setValue(Boolean.TRUE);
                }
                break;
            }
            case 1: {
                DeleteVisitConfirmationDialogVM ViewModel = viewModel;
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {



                    ViewModel.getMutableDismissed().setValue(Boolean.TRUE);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            // Variable id 21 is the only one accepted. Passing a value of another type for it
            // throws ClassCastException, and any other id returns false.
            setViewModel((DeleteVisitConfirmationDialogVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
