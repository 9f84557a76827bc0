/*
 * Wires the two buttons of a bottom sheet to a BaseStateVM view model. setViewModel stores the
 * model, marks it dirty and requests a rebind. executeBindings then reads and clears the dirty
 * bits under the lock and gives both buttons cached listeners that point at the current model.
 * Both listeners set the model's loading7 to true. The second button's listener also posts a
 * CountValue carrying the model's pageSize on the default EventBus.
 */
package com.velnetia.kca.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphButton;

import app.binding.TwoButtonDialogBinding;

import app.model.CountValue;

import app.leave.BaseStateVM;

import org.greenrobot.eventbus.EventBus;

public final class BottomsheetLeaveActionBindingImpl extends TwoButtonDialogBinding {
    /**
     * Maps the title view's id to slot 3 of the bindings array, so mapBindings can place a view
     * that is found by its id rather than by a binding tag.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public OnClickListenerImpl mAndroidViewViewOnClickListenerImpl;
    public OnClickListenerImpl1 mAndroidViewViewOnClickListenerImpl1;
    /**
     * Bit 1 means the view model changed and bit 2 means everything must be rebound; every method
     * reads and writes it inside synchronized(this).
     */
    public long mDirtyFlags;

    static {
        viewIndexMap.put(R.id.tv_title, 3);
    }

    public BottomsheetLeaveActionBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Four slots: 0 is the root layout, 1 and 2 are the buttons found by tag, and 3 is the
        // title found through viewIndexMap.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewIndexMap));
    }

    private BottomsheetLeaveActionBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (NeumorphButton) bindings[1], (NeumorphButton) bindings[2]);
        this.mDirtyFlags = -1L;
        this.btn1.setTag(null);
        this.btn2.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding on the root view under R.id.dataBinding lets the library find this
        // binding again from that view.
        view.setTag(R.id.dataBinding, this);
        // The -1 set above is replaced here with only the rebind-all bit, so the first
        // executeBindings attaches both listeners.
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
            // Assigning 2 instead of OR-ing also drops a pending bit 1, which does no harm because
            // mask 3 in executeBindings treats both bits the same.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so field-change callbacks never mark anything
        // dirty.
        return false;
    }

    @Override // app.binding.TwoButtonDialogBinding
    public final void setViewModel(BaseStateVM baseStateVM) {
        this.mViewModel = baseStateVM;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 21 is the same variable id that setVariable dispatches on.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Copying the flags and zeroing them in one locked step means a change that arrives
            // during this pass sets fresh bits for a later pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseStateVM baseStateVM = this.mViewModel;
        OnClickListenerImpl onClickListenerImpl = null;
        long j2 = j & 3;
        OnClickListenerImpl1 onClickListenerImpl1;
        // Each listener is created on first use and then reused, with only its target model
        // swapped.
        if (j2 != 0 && baseStateVM != null) {
            onClickListenerImpl = this.mAndroidViewViewOnClickListenerImpl;
            if (onClickListenerImpl == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                this.mAndroidViewViewOnClickListenerImpl = onClickListenerImpl;
            }
            onClickListenerImpl.value = baseStateVM;
            onClickListenerImpl1 = this.mAndroidViewViewOnClickListenerImpl1;
            if (onClickListenerImpl1 == null) {
                onClickListenerImpl1 = new OnClickListenerImpl1();
                this.mAndroidViewViewOnClickListenerImpl1 = onClickListenerImpl1;
            }
            onClickListenerImpl1.value = baseStateVM;
        } else {
            // With a null view model both listeners stay null, so the buttons lose their click
            // listeners instead of keeping ones that point at an earlier model.
            onClickListenerImpl1 = null;
        }
        if (j2 != 0) {
            this.btn1.setOnClickListener(onClickListenerImpl);
            this.btn2.setOnClickListener(onClickListenerImpl1);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        public BaseStateVM value;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            BaseStateVM baseStateVM = this.value;
            baseStateVM.loading7.setValue(Boolean.TRUE);
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        public BaseStateVM value;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            BaseStateVM baseStateVM = this.value;
            baseStateVM.loading7.setValue(Boolean.TRUE);
            // pageSize is read from the model at click time, not at bind time, so the posted
            // CountValue reflects the model's value when the button is tapped.
            EventBus.getDefault().post(new CountValue(baseStateVM.pageSize));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is accepted; any other id returns false, which tells the caller this layout
        // has no such variable.
        if (21 == variableId) {
            setViewModel((BaseStateVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
