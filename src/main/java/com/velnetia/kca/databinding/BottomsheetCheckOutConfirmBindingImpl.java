/*
 * Binds the check-out confirmation bottom sheet to an ElapsedTimeViewModel. The elapsed-time text
 * view follows the model's observable elapsedText, and the two buttons get listeners that raise
 * the model's add-other-time and confirm-check-out events. The model's progress object is passed
 * to the included progress layout. setModel, field-change callbacks and invalidateAll record work
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. The included progress binding is
 * invalidated, checked for pending work and executed together with this one.
 */
package com.velnetia.kca.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.BR;
import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphButton;
import app.checkin.viewmodel.ElapsedTimeViewModel;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;

import app.binding.ConfirmDialogBinding;
import app.binding.LayoutProgressBaseBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class BottomsheetCheckOutConfirmBindingImpl extends ConfirmDialogBinding {

    /**
     * Describes the included progress layout: it sits under root slot 0, and its binding lands in
     * slot 4 of the ten-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to slots 5 to 9 of the bindings array, so
     * mapBindings can still find those views.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means elapsedText changed, 0x2 means a new model was set, and 0x4 means a full
     * rebind; every read and write is synchronized on this.
     */
    public long mDirtyFlags;

    public final LayoutProgressBaseBinding mboundView01;
    /**
     * Each listener instance is created once and reused; a rebind only changes the model it points
     * at.
     */
    public OnClickListenerImpl onClickListenerImpl;
    public OnClickListenerImpl1 onClickListenerImpl1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"layout_progress_base"}, new int[]{4}, new int[]{R.layout.layout_progress_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_time_title, 6);
        sViewsWithIds.put(R.id.tv_remaining_time, 7);
        sViewsWithIds.put(R.id.tv_confirm_msg, 8);
        sViewsWithIds.put(R.id.cl_action, 9);
    }

    public BottomsheetCheckOutConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BottomsheetCheckOutConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NeumorphButton) bindings[2],
                (NeumorphButton) bindings[3], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        // Clears the layout tag that mapBindings used to locate this view.
        this.btnAddOtherTime.setTag(null);
        this.btnCheckOut.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView01 = (LayoutProgressBaseBinding) bindings[4];
        if (mboundView01 != null) {
            setContainedBinding(this.mboundView01);
        }
        this.tvElapsedTime.setTag(null);
        // Lets this binding be looked up later from its root view.
        root.setTag(R.id.dataBinding, this);
        // Sets the full-rebind bit, which passes both the 0x6 and 0x7 masks in executeBindings, so
        // the first pass binds the listeners, the progress layout and the text.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        // The included progress binding keeps its own dirty state, so it is invalidated as well.
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the elapsedText observable registered in executeBindings; any other id
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelElapsedText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelElapsedText(ObservableField<String> ModelElapsedText, int fieldId) {
        // ObservableField.set notifies with BR._all, so a new elapsed string sets bit 0x1 and
        // returns true to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setModel(ElapsedTimeViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Reports a change to variable id 21, the same id that setVariable maps to the model.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long DirtyFlags;
        // The bits are taken and cleared together, so a change that arrives during binding is kept
        // for the next pass.
        synchronized(this) {
            DirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LayoutProgressVM modelProgress = null;
        String modelElapsedText = null;
        OnClickListenerImpl1 modelOnCheckedOutClickedAndroidViewViewOnClickListenerImpl1 = null;
        ObservableField<String> modelElapsedTextObservableFieldString = null;
        ElapsedTimeViewModel model = this.mModel;
        OnClickListenerImpl modelOnAddotherTimeAndroidViewViewOnClickListenerImpl = null;

        // Example: after setModel the flags are 0x2, so both this block and the listener block
        // run. After only an elapsedText change the flags are 0x1, so listeners and progress are
        // skipped and only the text is read again.
        if ((DirtyFlags & 0x7L) != 0) {

            if ((DirtyFlags & 0x6L) != 0) {

                    // With a null model the listener locals stay null, so the buttons lose their
                    // listeners below and the progress layout receives null.
                    if (model != null) {
                        // read model.progress
                        modelProgress = model.getProgress();
                        // read model.onAddotherTime
                        modelOnAddotherTimeAndroidViewViewOnClickListenerImpl = onClickListenerImpl;
                        if (modelOnAddotherTimeAndroidViewViewOnClickListenerImpl == null) {
                            modelOnAddotherTimeAndroidViewViewOnClickListenerImpl = new OnClickListenerImpl();
                            onClickListenerImpl = modelOnAddotherTimeAndroidViewViewOnClickListenerImpl;
                        }
                        modelOnAddotherTimeAndroidViewViewOnClickListenerImpl.value = model;
                        // read model.onCheckedOutClicked
                        modelOnCheckedOutClickedAndroidViewViewOnClickListenerImpl1 = onClickListenerImpl1;
                        if (modelOnCheckedOutClickedAndroidViewViewOnClickListenerImpl1 == null) {
                            modelOnCheckedOutClickedAndroidViewViewOnClickListenerImpl1 = new OnClickListenerImpl1();
                            onClickListenerImpl1 = modelOnCheckedOutClickedAndroidViewViewOnClickListenerImpl1;
                        }
                        modelOnCheckedOutClickedAndroidViewViewOnClickListenerImpl1.value = model;
                    }
            }

                    // Runs on any dirty bit. Registering field 0 again moves the change listener
                    // to the current model's elapsedText, or drops it when the model or the field
                    // is null.
                    if (model != null) {
                        // read model.elapsedText
                        modelElapsedTextObservableFieldString = model.getElapsedText();
                    }
                    updateRegistration(0, modelElapsedTextObservableFieldString);


                    if (modelElapsedTextObservableFieldString != null) {
                        // read model.elapsedText.get()
                        modelElapsedText = modelElapsedTextObservableFieldString.get();
                    }
        }
        if ((DirtyFlags & 0x6L) != 0) {

            this.btnAddOtherTime.setOnClickListener(modelOnAddotherTimeAndroidViewViewOnClickListenerImpl);
            this.btnCheckOut.setOnClickListener(modelOnCheckedOutClickedAndroidViewViewOnClickListenerImpl1);
            this.mboundView01.setLayoutProgressVm(modelProgress);
        }
        if ((DirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.tvElapsedTime, modelElapsedText);
        }
        // The included progress layout applies its own pending changes in the same pass.
        executeBindingsOn(this.mboundView01);
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set on every rebind that has a non-null model; onClick needs it non-null, which holds
         * whenever this listener is attached.
         */
        public ElapsedTimeViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            // Raises the add-other-time event by setting TRUE on the model's observable; what
            // happens next depends on its observers.
            this.value.getAddOtherTimeEvent().setValue(Boolean.TRUE);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public ElapsedTimeViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            ElapsedTimeViewModel value = this.value;
            // The check-out event is raised only when canClick() allows it; otherwise the click
            // does nothing.
            if (value.canClick()) {
                value.getConfirmCheckOut().setValue(Boolean.TRUE);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is recognised; returning false tells the caller that the variable does not
        // belong to this layout.
        if (21 == variableId) {
            setModel((ElapsedTimeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
