/*
 * Binds a bottom sheet that has one button and a title text and declares no variables. Its only
 * binding work is to set the button's click listener to null whenever a full rebind is pending,
 * and setVariable rejects every id.
 */
package com.velnetia.kca.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphButton;

import app.binding.ButtonLabelBinding;

public final class BottomsheetMessagePopupBindingImpl extends ButtonLabelBinding {
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    public long mDirtyFlags;

    static {
        // The title is found by its id and placed in slot 2; slot 1 is the button, found by tag.
        viewIndexMap.put(R.id.tv_title, 2);
    }

    public BottomsheetMessagePopupBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Three slots: root, button and title.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, viewIndexMap));
    }

    private BottomsheetMessagePopupBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (NeumorphButton) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.button.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
            // After construction this is the only flag the class ever sets.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // There are no observable fields, so field changes never mark anything dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Mask 3 matches bit 2, so each full rebind leaves the button with no click listener.
        if ((j & 3) != 0) {
            this.button.setOnClickListener(null);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            throw null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variable ids, so every id is refused.
        return false;
    }
}
