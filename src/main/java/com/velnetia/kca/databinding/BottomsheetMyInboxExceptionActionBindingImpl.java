/*
 * Binds five text items of an inbox exception action sheet to an ExceptionClearViewModel.
 * setViewModel stores the model, sets dirty bit 1 and asks for a rebind. executeBindings then
 * points five cached listeners at the model and attaches one to each text view. Three of the
 * listeners call clearException with the id of markableStatuses entry 0, 1 or 2. The other two
 * post true to successEvent or to completeEvent. A null model removes all five click listeners.
 */
package com.velnetia.kca.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;

import app.binding.ViewModelHolderBinding;

import app.callbacks2.ExceptionClearViewModel;

public final class BottomsheetMyInboxExceptionActionBindingImpl extends ViewModelHolderBinding {
    /**
     * There is one listener per action, created on first bind and reused after that; the numbers
     * in the field names do not match the views they are attached to, as executeBindings shows.
     */
    public OnClickListenerImpl mAndroidViewViewOnClickListenerImpl;
    public OnClickListenerImpl1 mAndroidViewViewOnClickListenerImpl1;
    public OnClickListenerImpl2 mAndroidViewViewOnClickListenerImpl2;
    public OnClickListenerImpl3 mAndroidViewViewOnClickListenerImpl3;
    public OnClickListenerImpl4 mAndroidViewViewOnClickListenerImpl4;
    public long mDirtyFlags;
    /**
     * The five text views arrive in slots 1 to 5 by binding tag and are kept here because the base
     * class receives no views.
     */
    public final TextView mboundView1;
    public final TextView tv2;
    public final TextView tv3;
    public final TextView tv4;
    public final TextView tv5;

    public BottomsheetMyInboxExceptionActionBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Six slots: the root in 0 and the five text views in 1 to 5; no index map is needed.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, null));
    }

    private BottomsheetMyInboxExceptionActionBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tv2 = (TextView) bindings[2];
        this.tv2.setTag(null);
        this.tv3 = (TextView) bindings[3];
        this.tv3.setTag(null);
        this.tv4 = (TextView) bindings[4];
        this.tv4.setTag(null);
        this.tv5 = (TextView) bindings[5];
        this.tv5.setTag(null);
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
            // Bit 2 is the full rebind; bit 1 is set by setViewModel.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // app.binding.ViewModelHolderBinding
    public final void setViewModel(ExceptionClearViewModel exceptionClearViewModel) {
        this.viewModel = exceptionClearViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 21 matches the id that setVariable checks.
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
        ExceptionClearViewModel exceptionClearViewModel = this.viewModel;
        OnClickListenerImpl1 onClickListenerImpl1 = null;
        // Mask 3 covers a new model (bit 1) or a full rebind (bit 2).
        long j2 = j & 3;
        OnClickListenerImpl onClickListenerImpl;
        OnClickListenerImpl2 onClickListenerImpl2;
        OnClickListenerImpl3 onClickListenerImpl3;
        OnClickListenerImpl4 onClickListenerImpl4;
        // All five listeners are refreshed together, each with its value set to the current model.
        if (j2 != 0 && exceptionClearViewModel != null) {
            onClickListenerImpl = this.mAndroidViewViewOnClickListenerImpl;
            if (onClickListenerImpl == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                this.mAndroidViewViewOnClickListenerImpl = onClickListenerImpl;
            }
            onClickListenerImpl.value = exceptionClearViewModel;
            onClickListenerImpl1 = this.mAndroidViewViewOnClickListenerImpl1;
            if (onClickListenerImpl1 == null) {
                onClickListenerImpl1 = new OnClickListenerImpl1();
                this.mAndroidViewViewOnClickListenerImpl1 = onClickListenerImpl1;
            }
            onClickListenerImpl1.value = exceptionClearViewModel;
            onClickListenerImpl2 = this.mAndroidViewViewOnClickListenerImpl2;
            if (onClickListenerImpl2 == null) {
                onClickListenerImpl2 = new OnClickListenerImpl2();
                this.mAndroidViewViewOnClickListenerImpl2 = onClickListenerImpl2;
            }
            onClickListenerImpl2.value = exceptionClearViewModel;
            onClickListenerImpl3 = this.mAndroidViewViewOnClickListenerImpl3;
            if (onClickListenerImpl3 == null) {
                onClickListenerImpl3 = new OnClickListenerImpl3();
                this.mAndroidViewViewOnClickListenerImpl3 = onClickListenerImpl3;
            }
            onClickListenerImpl3.value = exceptionClearViewModel;
            onClickListenerImpl4 = this.mAndroidViewViewOnClickListenerImpl4;
            if (onClickListenerImpl4 == null) {
                onClickListenerImpl4 = new OnClickListenerImpl4();
                this.mAndroidViewViewOnClickListenerImpl4 = onClickListenerImpl4;
            }
            onClickListenerImpl4.value = exceptionClearViewModel;
        } else {
            // onClickListenerImpl1 is already null from its declaration, so only the other four
            // need clearing here.
            onClickListenerImpl = null;
            onClickListenerImpl2 = null;
            onClickListenerImpl3 = null;
            onClickListenerImpl4 = null;
        }
        if (j2 != 0) {
            // Mapping: view 1 clears status 0, tv2 clears status 1, tv3 clears status 2, tv4 posts
            // to successEvent and tv5 posts to completeEvent.
            this.mboundView1.setOnClickListener(onClickListenerImpl1);
            this.tv2.setOnClickListener(onClickListenerImpl3);
            this.tv3.setOnClickListener(onClickListenerImpl);
            this.tv4.setOnClickListener(onClickListenerImpl2);
            this.tv5.setOnClickListener(onClickListenerImpl4);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        public ExceptionClearViewModel value;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            ExceptionClearViewModel exceptionClearViewModel = this.value;
            // markableStatuses must hold at least three entries; otherwise indexing [2] throws
            // ArrayIndexOutOfBoundsException when this view is tapped.
            exceptionClearViewModel.clearException(exceptionClearViewModel.markableStatuses[2].getId());
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        public ExceptionClearViewModel value;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            ExceptionClearViewModel exceptionClearViewModel = this.value;
            // The entry is looked up on each click rather than at bind time, so a status replaced
            // after binding is the one that gets used.
            exceptionClearViewModel.clearException(exceptionClearViewModel.markableStatuses[0].getId());
        }
    }

    public static class OnClickListenerImpl2 implements View.OnClickListener {
        public ExceptionClearViewModel value;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            ExceptionClearViewModel exceptionClearViewModel = this.value;
            // This posts true instead of a status id and does not call clearException.
            exceptionClearViewModel.successEvent.postValue(Boolean.TRUE);
        }
    }

    public static class OnClickListenerImpl3 implements View.OnClickListener {
        public ExceptionClearViewModel value;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            ExceptionClearViewModel exceptionClearViewModel = this.value;
            exceptionClearViewModel.clearException(exceptionClearViewModel.markableStatuses[1].getId());
        }
    }

    public static class OnClickListenerImpl4 implements View.OnClickListener {
        public ExceptionClearViewModel value;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            ExceptionClearViewModel exceptionClearViewModel = this.value;
            // Follows the same pattern as the successEvent action, but posts to completeEvent.
            exceptionClearViewModel.completeEvent.postValue(Boolean.TRUE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is accepted; other ids return false.
        if (21 == variableId) {
            setViewModel((ExceptionClearViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
