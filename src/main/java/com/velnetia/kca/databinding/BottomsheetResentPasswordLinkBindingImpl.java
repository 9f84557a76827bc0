/*
 * Binds a bottom sheet with a single button to a LoadingViewModel. setViewModel marks the binding
 * dirty, and executeBindings then attaches a click listener that sets the view model's loading8
 * value to TRUE. The shared dirty-flag field, updated under a lock on this, records whether the
 * view model changed (0x1) or a full rebind was requested (0x2).
 */
package com.velnetia.kca.databinding;

import android.view.View;

import app.viewmodel2.LoadingViewModel;

import app.binding.SingleButtonBinding;

import com.velnetia.kca.R;

public final class BottomsheetResentPasswordLinkBindingImpl extends SingleButtonBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title is located by id, at slot 2 of the three-slot array. Slot 0 is the root
        // ConstraintLayout and slot 1 the button.
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    public OnClickListenerImpl clickListener;
    /**
     * Starts at -1 so the binding counts as pending until invalidateAll in the constructor narrows
     * it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public BottomsheetResentPasswordLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private BottomsheetResentPasswordLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.velnetia.kca.neumorphism.NeumorphButton) bindings[1]
            );
        this.button.setTag(null);
        androidx.constraintlayout.widget.ConstraintLayout _localCL = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        _localCL.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void setViewModel(LoadingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 21 is the view-model property; setVariable accepts the same id.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadingViewModel viewModel = this.viewModel;
        OnClickListenerImpl FragmentResendForgotPasswordLinkAndroidViewViewAndroidX = null;

        // Mask 0x3 matches either a new view model or a full invalidate. When no view model is set
        // the listener stays null, and the button's click handler is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    FragmentResendForgotPasswordLinkAndroidViewViewAndroidX = (((clickListener == null) ? (clickListener = new OnClickListenerImpl()) : clickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(FragmentResendForgotPasswordLinkAndroidViewViewAndroidX);
        }
        }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public LoadingViewModel value;
        public OnClickListenerImpl setValue(LoadingViewModel value) {
            this.value = value;
            // A null view model returns null, so the button gets no listener rather than one
            // holding a null reference.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The value is non-null here because executeBindings only attaches this listener after
            // setValue received a view model.
            LoadingViewModel viewModel = this.value;
            // The click does nothing here beyond passing TRUE to loading8, which closes the sheet.
            viewModel.getLoading8().setValue(Boolean.TRUE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 21 is the only variable this binding takes; any other id returns false.
        if (21 == variableId) {
            setViewModel((LoadingViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
