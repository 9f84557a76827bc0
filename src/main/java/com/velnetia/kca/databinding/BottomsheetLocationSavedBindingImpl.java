/*
 * Shows a view model's saved address in a text view and wires the save button to a
 * LocationSavedFragmentVM. Unlike the other bindings here it observes data: executeBindings
 * registers the model's savedAddress ObservableField. Changes to that field come back through
 * onFieldChange and set dirty bit 1, so the text refreshes without a new view model. Bit 2 marks a
 * new view model and bit 4 a full rebind. The text follows all three bits, while the click
 * listener follows only bits 2 and 4; tapping the button sets the model's isEmpty to true.
 */
package com.velnetia.kca.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.addlocation.LocationSavedFragmentVM;

import app.binding.LocationSavedBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class BottomsheetLocationSavedBindingImpl extends LocationSavedBinding {
    /**
     * Created on the first bind that has a model, then reused with only its target replaced.
     */
    public OnClickListenerImpl mViewModelSavedActionKotlinJavaLangUnitViewOnClickListenerImpl;
    public long mDirtyFlags;

    public BottomsheetLocationSavedBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Three slots: root, address text and save button, all found by tag, so no index map is
        // passed.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, null));
    }

    private BottomsheetLocationSavedBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (NeumorphButton) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.saveButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.addressText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // The full rebind uses bit 4 because bits 1 and 2 belong to the address field and the
            // view model.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Local id 0 is the only registration, which is the savedAddress field registered in
        // executeBindings.
        if (i != 0) {
            return false;
        }
        return onChangeViewModelSavedAddress((ObservableField) obj, i2);
    }

    private boolean onChangeViewModelSavedAddress(ObservableField observableField, int i) {
        // Field id 0 means the whole object changed, which is what ObservableField.set reports;
        // any other id is ignored.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Returning true tells the library that a rebind is needed.
        return true;
    }

    @Override // app.binding.LocationSavedBinding
    public final void setViewModel(LocationSavedFragmentVM locationSavedFragmentVM) {
        this.viewModel = locationSavedFragmentVM;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LocationSavedFragmentVM locationSavedFragmentVM = this.viewModel;
        OnClickListenerImpl onClickListenerImpl = null;
        // For example, a change to the address alone gives j = 1: j & 7 refreshes the text, but j
        // & 6 is 0, so the listener is left as it was.
        long j2 = j & 7;
        String address;
        if (j2 != 0) {
            ObservableField observableField = locationSavedFragmentVM != null ? locationSavedFragmentVM.savedAddress : null;
            // Registering on every pass moves the observation to the current model's field; with a
            // null model the field is unregistered and the text is set to null.
            updateRegistration(0, observableField);
            address = observableField != null ? (String) observableField.get() : null;
            // The listener is rebuilt only when the model or everything changed, because an
            // address change cannot affect it.
            if ((j & 6) != 0 && locationSavedFragmentVM != null) {
                onClickListenerImpl = this.mViewModelSavedActionKotlinJavaLangUnitViewOnClickListenerImpl;
                if (onClickListenerImpl == null) {
                    onClickListenerImpl = new OnClickListenerImpl();
                    this.mViewModelSavedActionKotlinJavaLangUnitViewOnClickListenerImpl = onClickListenerImpl;
                }
                onClickListenerImpl.value = locationSavedFragmentVM;
            }
        } else {
            address = null;
        }
        // If the model is null at this point, onClickListenerImpl is still null, so the button's
        // click handler is removed.
        if ((j & 6) != 0) {
            this.saveButton.setOnClickListener(onClickListenerImpl);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.addressText, address);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        public LocationSavedFragmentVM value;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            LocationSavedFragmentVM locationSavedFragmentVM = this.value;
            locationSavedFragmentVM.isEmpty.setValue(Boolean.TRUE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is accepted; other ids return false.
        if (21 == variableId) {
            setViewModel((LocationSavedFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
