/*
 * Binds a problem-report form to a ReportProblemVM: a two-way message field, an image label, back
 * and submit buttons, a header include and a progress include. Model changes and setViewModel set
 * bits in mDirtyFlags, and executeBindings clears them under the lock and updates only the
 * matching views. Edits in the message field flow back into problemDescription through
 * messageAttrChanged. The back button and image label go through numbered callbacks into
 * onClick(int), and submit goes through a reused listener to the model's onSubmitClick.
 */
package com.velnetia.kca.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.BaseItemViewModel;

import app.binding.ReportProblemBinding;
import app.binding.ImageTextHeaderBinding;
import app.binding.LayoutProgressBaseBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.more.ReportProblemVM;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;


@SuppressWarnings("unchecked")
public final class ActivityReportProblemBindingImpl extends ReportProblemBinding implements OnClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: includes at 5 and 6 under the root, the message card at 7, the other bound
        // views at 0 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_header_back", "layout_progress_base"},
            new int[]{5, 6}, new int[]{com.velnetia.kca.R.layout.layout_header_back, com.velnetia.kca.R.layout.layout_progress_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velnetia.kca.R.id.et_message_card, 7);
    }

    public final TextView mImageLabel;
    public final LayoutProgressBaseBinding mLayoutProgressBase;
    /**
     * Each callback is built with this binding as handler and a source id that selects a case in
     * onClick(int).
     */
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback1;
    public OnClickListenerImpl mOnClickListener;
    /**
     * When there is no model or no problemDescription, the edited text is not stored anywhere.
     */
    public InverseBindingListener messageAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Pushes the edited message text back into the view model.
            String text = TextViewBindingAdapter.getTextString(ActivityReportProblemBindingImpl.this.problemText);
            ReportProblemVM viewModel = ActivityReportProblemBindingImpl.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> problemDescription = viewModel.problemDescription;
                if (problemDescription != null) {
                    // This write marks bit 0x2, so the next pass writes the same text back into
                    // the field. TextViewBindingAdapter.setText leaves an unchanged text alone, so
                    // the cursor is not reset.
                    problemDescription.setValue(text);
                }
            }
        }
    };
    /**
     * All bits start set, so the binding reports pending work until the first pass.
     */
    public long mDirtyFlags = -1L;

    public ActivityReportProblemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityReportProblemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NeumorphButton) bindings[4], (ConstraintLayout) bindings[0],
                (ImageButton) bindings[2], (ImageTextHeaderBinding) bindings[5], (TextInputEditText) bindings[1]);
        final NeumorphCardView etMessageCard = (NeumorphCardView) bindings[7];

        this.submitButton.setTag(null);

        this.rootLayout.setTag(null);

        this.backButton.setTag(null);

        ViewDataBinding headerBinding = this.includedLayout;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }

        this.mLayoutProgressBase = (LayoutProgressBaseBinding) bindings[6];

        if (this.mLayoutProgressBase != null) {
            setContainedBinding(this.mLayoutProgressBase);
        }
        // The image label is not passed to the base class, so this binding keeps its own reference
        // for the click and text bindings.
        this.mImageLabel = (TextView) bindings[3];

        this.mImageLabel.setTag(null);

        this.problemText.setTag(null);


        this.mCallback2 = new OnClickListener(this, 2);

        this.mCallback1 = new OnClickListener(this, 1);

        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        // The include and callbacks are assigned above because invalidateAll() and the first pass use them.
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit 0x10, which every mask in executeBindings() contains.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        this.includedLayout.invalidateAll();
        this.mLayoutProgressBase.invalidateAll();

        requestRebind();
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here too.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        if (this.mLayoutProgressBase.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedLayout.setLifecycleOwner(lifecycleOwner);
        this.mLayoutProgressBase.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * Slots 1 and 2 match the updateLiveDataRegistration calls in executeBindings(), and 0 is the header
     * include. Other ids are ignored.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeIncludedLayout((ImageTextHeaderBinding) object, fieldId);
        case 1 :
            return onChangeViewModelProblemDescription((MutableLiveData<String>) object, fieldId);
        case 2 :
            return onChangeViewModelImageLabel((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is outside mask 0x1e, so a header change alone only reaches
     * executeBindingsOn(includedLayout).
     */
    private boolean onChangeIncludedLayout(ImageTextHeaderBinding object, int fieldId) {
        // Only a whole-object change marks the bit; returning true makes the base class request a
        // rebind.
        if (fieldId == com.velnetia.kca.BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProblemDescription(MutableLiveData<String> ViewModelProblemDescription, int fieldId) {
        if (fieldId == com.velnetia.kca.BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageLabel(MutableLiveData<String> ViewModelImageLabel, int fieldId) {
        if (fieldId == com.velnetia.kca.BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void setViewModel(ReportProblemVM ReportProblem) {

        // Bit 0x8 is inside the 0x18, 0x1c and 0x1a masks, so a new model rebinds the submit
        // listener, the includes and both texts.
        this.viewModel = ReportProblem;
        synchronized(this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Both sources behave the same: the back button (1) and the image label (2) each set
     * isLoading to true (the image picker). With no model the click is ignored.
     */
    @Override
    public final void onClick(int sourceId) {
        switch(sourceId)
        {
            case 1: {
                // localize variables for thread safety
                ReportProblemVM viewModel = this.viewModel;
                if(viewModel != null){
                    viewModel.isLoading.setValue(Boolean.TRUE);
                }
                break;
            }
            case 2: {
                ReportProblemVM viewModel = this.viewModel;
                if(viewModel != null){
                    viewModel.isLoading.setValue(Boolean.TRUE);
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final ReportProblemVM viewModelVar = this.viewModel;
        String viewModelImageLabelGet = null;
        String viewModelProblemDescriptionAndroidDatabindingRGetValue = null;
        ui.adapter.ViewClickAdapter viewModelToolbar = null;
        OnClickListenerImpl viewModelCallbackClickWithRefSubmitClick = null;
        LiveData<String> viewModelProblemDescription = null;
        LiveData<String> viewModelImageLabel = null;
        LayoutProgressVM viewModelProgress = null;

        // 0x1e covers every bit except the header's. Example: typing sets only 0x2, so 0x18 and
        // 0x1c miss and only problemText is refreshed.
        if (((0x1eL & dirtyFlags) != 0)) {

                // 0x18 is model swap or full rebind. The submit listener is created once and only
                // its value is replaced.
                if ((dirtyFlags & 0x18L) != 0) {
                    if(viewModelVar != null ) {
                        viewModelProgress = viewModelVar.getProgress();
                        viewModelCallbackClickWithRefSubmitClick = mOnClickListener;
                        if((mOnClickListener) == null) {
                            viewModelCallbackClickWithRefSubmitClick = new OnClickListenerImpl();
                            this.mOnClickListener = viewModelCallbackClickWithRefSubmitClick;
                        }
                        viewModelCallbackClickWithRefSubmitClick.value = viewModelVar;
                        viewModelToolbar = viewModelVar.toolbar;
                    }
                }

                if ((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelVar != null ) {
                        viewModelImageLabel = viewModelVar.imageLabel;
                    }
                    // Slot 2 here matches case 2 in onFieldChange, which sets bit 0x4 inside mask
                    // 0x1c.
                    updateLiveDataRegistration(2, viewModelImageLabel);
                    if(viewModelImageLabel != null) {
                        viewModelImageLabelGet = viewModelImageLabel.getValue();
                    }
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelVar != null ) {
                        viewModelProblemDescription = viewModelVar.problemDescription;
                    }
                    updateLiveDataRegistration(1, viewModelProblemDescription);
                    if(viewModelProblemDescription != null) {
                        viewModelProblemDescriptionAndroidDatabindingRGetValue = viewModelProblemDescription.getValue();
                    }
                }
        }

        if ((dirtyFlags & 0x18L) != 0) {
            this.submitButton.setOnClickListener(viewModelCallbackClickWithRefSubmitClick);
            this.includedLayout.setVm(viewModelToolbar);
            this.mLayoutProgressBase.setLayoutProgressVm(viewModelProgress);
        }
        // 0x10 is set only by invalidateAll, so the back and label callbacks and the text watcher
        // are attached on a full rebind, not on a model swap.
        if ((dirtyFlags & 0x10L) != 0) {
            this.backButton.setOnClickListener(this.mCallback1);
            this.mImageLabel.setOnClickListener(this.mCallback2);
            // messageAttrChanged goes to BindingAdapters.setTextWatcher for the message field,
            // which is how edits reach the model.
            BindingAdapters.setTextWatcher(this.problemText, this.messageAttrChanged);
        }
            if ((dirtyFlags & 0x1cL) != 0) {
                // A null model or label value passes null here, which clears the label.
                TextViewBindingAdapter.setText(this.mImageLabel, viewModelImageLabelGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                TextViewBindingAdapter.setText(this.problemText, viewModelProblemDescriptionAndroidDatabindingRGetValue);
            }
        // Includes run their own pending bindings after this binding's views are set.
        executeBindingsOn(this.includedLayout);
        executeBindingsOn(this.mLayoutProgressBase);
    }

    /**
     * Submit handler. executeBindings() sets value before attaching it, and the click goes straight to
     * onSubmitClick.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        public ReportProblemVM value;
        @Override
        public void onClick(View arg0) {
            // If a later pass has a null model, the submitButton binding attaches a null listener,
            // so this listener is only attached while value is set.
            this.value.onSubmitClick(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this binding has no such variable.
        if (21 == variableId) {
            setViewModel((ReportProblemVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
