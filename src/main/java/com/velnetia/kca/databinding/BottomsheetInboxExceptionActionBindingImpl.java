/*
 * Binds the inbox exception action sheet to a LeaveActionViewModel. titleText follows the
 * observable messageText, and the cancel and save buttons pass clicks to the view model's
 * onCancelClick and onInSuccessClick along with the clicked view. setViewModel, messageText
 * changes and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings clears
 * the bits under the lock. It updates the listeners only when the view-model or full-rebind bit is
 * set, and it updates the text on any bit.
 */
package com.velnetia.kca.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.velnetia.kca.BR;
import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphButton;

import app.binding.ActionButtonsBinding;
import app.callbacks2.LeaveActionViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class BottomsheetInboxExceptionActionBindingImpl extends ActionButtonsBinding {

    /**
     * Bit 0x1 means messageText changed, 0x2 means a new view model and 0x4 means a full rebind;
     * access is synchronized on this.
     */
    public long mDirtyFlags;

    public OnClickListenerImpl onClickListenerImpl;
    public OnClickListenerImpl1 onClickListenerImpl1;

    public BottomsheetInboxExceptionActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, all found by binding tags; this layout has no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private BottomsheetInboxExceptionActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cancelButton, slot 3 is saveButton and slot 1 is titleText.
        super(bindingComponent, root, (NeumorphButton) bindings[2],
                (NeumorphButton) bindings[3], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit passes both the 0x6 and 0x7 masks, so the first pass binds the
            // listeners and the text.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is viewModel.messageText, registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessageText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMessageText(ObservableField<String> viewModelMessageText, int fieldId) {
        // Only a whole-field notification, as sent by ObservableField.set, marks the text dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(LeaveActionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports variable id 21, the id that setVariable maps to the view model.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long DirtyFlags;
        synchronized(this) {
            DirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnClickListenerImpl1 viewModelOnInSuccessClickAndroidViewViewOnClickListenerImpl1 = null;
        String viewModelMessageTextGet = null;
        ObservableField<String> viewModelMessageText = null;
        LeaveActionViewModel viewModel = this.mViewModel;
        OnClickListenerImpl viewModelOnCancelClickAndroidViewViewOnClickListenerImpl = null;

        // Example: a messageText change alone gives 0x1, so the listeners are left as they are and
        // only titleText is read again.
        if ((DirtyFlags & 0x7L) != 0) {

            if ((DirtyFlags & 0x6L) != 0) {

                    // A null view model leaves both locals null, which clears the listeners on
                    // both buttons.
                    if (viewModel != null) {
                        // read viewModel.onCancelClick
                        viewModelOnCancelClickAndroidViewViewOnClickListenerImpl = onClickListenerImpl;
                        if (viewModelOnCancelClickAndroidViewViewOnClickListenerImpl == null) {
                            viewModelOnCancelClickAndroidViewViewOnClickListenerImpl = new OnClickListenerImpl();
                            onClickListenerImpl = viewModelOnCancelClickAndroidViewViewOnClickListenerImpl;
                        }
                        viewModelOnCancelClickAndroidViewViewOnClickListenerImpl.value = viewModel;
                        // read viewModel.onInSuccessClick
                        viewModelOnInSuccessClickAndroidViewViewOnClickListenerImpl1 = onClickListenerImpl1;
                        if (viewModelOnInSuccessClickAndroidViewViewOnClickListenerImpl1 == null) {
                            viewModelOnInSuccessClickAndroidViewViewOnClickListenerImpl1 = new OnClickListenerImpl1();
                            onClickListenerImpl1 = viewModelOnInSuccessClickAndroidViewViewOnClickListenerImpl1;
                        }
                        viewModelOnInSuccessClickAndroidViewViewOnClickListenerImpl1.value = viewModel;
                    }
            }

                    if (viewModel != null) {
                        // read viewModel.messageText
                        viewModelMessageText = viewModel.messageText;
                    }
                    // Registering again moves the change listener to the current messageText, or
                    // removes it when there is none.
                    updateRegistration(0, viewModelMessageText);


                    if (viewModelMessageText != null) {
                        // read viewModel.messageText.get()
                        viewModelMessageTextGet = viewModelMessageText.get();
                    }
        }
        if ((DirtyFlags & 0x6L) != 0) {

            this.cancelButton.setOnClickListener(viewModelOnCancelClickAndroidViewViewOnClickListenerImpl);
            this.saveButton.setOnClickListener(viewModelOnInSuccessClickAndroidViewViewOnClickListenerImpl1);
        }
        if ((DirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelMessageTextGet);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set on each rebind that has a non-null view model; it must be non-null when a click
         * arrives, which holds while this listener is attached.
         */
        public LeaveActionViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public LeaveActionViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onInSuccessClick(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 21 returns false.
        if (21 == variableId) {
            setViewModel((LeaveActionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
