/*
 * Binds the apply-leave screen to an ApplyLeaveVM. Each observable field of the view model is
 * registered under a local id, and a change to it sets one bit in mDirtyFlags. executeBindings
 * later takes a snapshot of those bits and pushes only the affected values into the views. Dates,
 * day types, leave name, sick-leave reason, attachment name and total days become text, while null
 * checks on the same values set visibility and the cancel button colour. The attachment field is
 * two-way, six click listeners route through onClick into view model flags, and two included
 * layouts get vm.viewState and vm.getProgress() and are rebound at the end of each pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.ViewClickAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.BR;
import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.model.leave.LeaveBalanceResponse;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.leave.ApplyLeaveVM;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;

/**
 * Implements OnClickListener.ClickHandler so every click listener it creates calls back into
 * onClick with a small source id, keeping all click handling in one switch.
 */
public final class ApplyLeaveBindingImpl extends ApplyLeaveBinding implements OnClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to slots 19 to 25, so mapBindings still
     * returns those views in the array.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Included progress layout from slot 18; it receives vm.getProgress() and shares this
     * binding's invalidation, pending checks and lifecycle owner.
     */
    public final LayoutProgressBaseBinding mboundView18;
    /**
     * Inverse half of the two-way attachment binding: on a text change it copies attachmentInput's
     * current text into viewModel.attachmentName, and does nothing while the view model or that
     * field is null. The field is registered under local id 4, so this write can schedule a rebind
     * of the same view.
     */
    public InverseBindingListener attachmentInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Inverse of viewModel.attachmentName
            //         is viewModel.attachmentName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(attachmentInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.attachmentName
            ObservableField<String> viewModelAttachmentName = null;
            // viewModel.attachmentName != null
            boolean viewModelAttachmentNameJavaLangObjectNull = false;
            // viewModel
            ApplyLeaveVM viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAttachmentName = viewModel.attachmentName;

                viewModelAttachmentNameJavaLangObjectNull = (viewModelAttachmentName) != (null);
                if (viewModelAttachmentNameJavaLangObjectNull) {
                    viewModelAttachmentName.set(callbackArg_0);
                }
            }
        }
    };
    // listeners
    public final OnClickListener mCallback9;
    /**
     * The number in each callback's name differs from the source id it passes to onClick; the
     * constructor pairs them, for example mCallback9 sends id 3 and mCallback1 sends id 2.
     */
    public final OnClickListener mCallback7;
    public final OnClickListener mCallback5;
    public final OnClickListener mCallback3;
    public final OnClickListener mCallback1;
    public final OnClickListener mCallback11;
    /**
     * Views reached by slot index only; the constructor takes each from the bindings array and
     * clears its tag.
     */
    public final TextView mboundView1;
    public final TextInputEditText mboundView15;
    public final TextInputEditText mboundView2;
    public final TextView mboundView3;
    public final TextInputEditText mboundView4;
    public final TextView mboundView6;
    public final TextInputEditText mboundView7;
    public final TextView mboundView9;
    static {
        // 26 slots in total: 0 is the root ConstraintLayout, 17 and 18 are the two included
        // layouts, and 19 to 25 are the id-only views listed below.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(26);
        // Only the root at index 0 holds includes; the arrays pair each layout name with its slot
        // and its layout resource in the same order.
        includes.setIncludes(0, new String[]{"layout_header_back", "layout_progress_base"},
            new int[]{17, 18}, new int[]{com.velnetia.kca.R.layout.layout_header_back, com.velnetia.kca.R.layout.layout_progress_base});
        sIncludes = includes;
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(com.velnetia.kca.R.id.scrollView, 19);
        viewsWithIds.put(com.velnetia.kca.R.id.et_et_leave_type_card, 20);
        viewsWithIds.put(com.velnetia.kca.R.id.et_start_date_card, 21);
        viewsWithIds.put(com.velnetia.kca.R.id.btnEndDate, 22);
        viewsWithIds.put(com.velnetia.kca.R.id.tvAttachmentTitle, 23);
        viewsWithIds.put(com.velnetia.kca.R.id.rvLeaveDocumentItems, 24);
        viewsWithIds.put(com.velnetia.kca.R.id.btn_attach_file, 25);
    }

    /**
     * mapBindings walks the root once and fills a 26-element array in which each view or included
     * binding sits at its slot; the private constructor then unpacks it.
     */
    public ApplyLeaveBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ApplyLeaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the parent binding the views it exposes as named fields; the casts and their order
        // must match the parent constructor's parameters.
        super(bindingComponent, root
            , (TextView) bindings[25]
            , (Button) bindings[22]
            , (NeumorphButton) bindings[16]
            , (NeumorphCardView) bindings[11]
            , (TextInputEditText) bindings[8]
            , (TextInputEditText) bindings[12]
            , (NeumorphCardView) bindings[14]
            , (TextInputEditText) bindings[5]
            , (ImageTextHeaderBinding) bindings[17]
            , (RecyclerView) bindings[24]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.cancelButton.setTag(null);
        this.durationCard.setTag(null);
        this.endDayInput.setTag(null);
        this.attachmentInput.setTag(null);
        this.reasonCard.setTag(null);
        this.startDayInput.setTag(null);
        // Links the included binding to this one as its container before any pass runs.
        setContainedBinding(this.attachmentSection);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView18 = (LayoutProgressBaseBinding) bindings[18];
        setContainedBinding(this.mboundView18);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView15 = (TextInputEditText) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextInputEditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.labelTwo.setTag(null);
        this.labelOne.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so code that reads that
        // tag from the view gets this instance back.
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        // listeners
        mCallback9 = new OnClickListener(this, 3);
        mCallback7 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 1);
        mCallback1 = new OnClickListener(this, 2);
        mCallback11 = new OnClickListener(this, 6);
        // Forces a first full pass, which also attaches the click listeners and the text watcher
        // gated on bit 0x1000.
        invalidateAll();
    }

    /**
     * Assigns bit 0x1000 instead of ORing it; every update mask in executeBindings contains that
     * bit, so the next pass refreshes every view and re-attaches listeners. Both includes are
     * invalidated too before one rebind is requested.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        attachmentSection.invalidateAll();
        mboundView18.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has dirty bits or if either included binding still has
     * its own.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (attachmentSection.hasPendingBindings()) {
            return true;
        }
        if (mboundView18.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a change by local id, the same id passed to updateRegistration or
     * updateLiveDataRegistration in executeBindings: 0 is the attachmentSection include and 1 to
     * 10 are view model fields. Any other id returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAttachmentSection((ImageTextHeaderBinding) object, fieldId);
            case 1 :
                return onChangeVmTotalLeaveDays((ObservableField) object, fieldId);
            case 2 :
                return onChangeVmEndDate((LiveData) object, fieldId);
            case 3 :
                return onChangeVmStartDate((LiveData) object, fieldId);
            case 4 :
                return onChangeVmAttachmentName((ObservableField) object, fieldId);
            case 5 :
                return onChangeVmLeaveBalance((LiveData) object, fieldId);
            case 6 :
                return onChangeVmIsSubmitEnabled((LiveData) object, fieldId);
            case 7 :
                return onChangeVmSickLeaveReason((LiveData) object, fieldId);
            case 8 :
                return onChangeVmStartDayType((LiveData) object, fieldId);
            case 9 :
                return onChangeVmIsSickLeave((LiveData) object, fieldId);
            case 10 :
                return onChangeVmEndDayType((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler accepts only whole-object notifications (BR._all) and sets one bit, 0x1 for
     * local id 0, then doubling up to 0x400 for id 10. Returning true tells the base class the
     * change was recorded and a rebind is needed.
     */
    private boolean onChangeAttachmentSection(ImageTextHeaderBinding AttachmentSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is in none of the masks in executeBindings, so this change only
                    // leads to the executeBindingsOn calls at the end of a pass.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTotalLeaveDays(ObservableField VmTotalLeaveDays, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEndDate(LiveData VmEndDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStartDate(LiveData VmStartDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmAttachmentName(ObservableField VmAttachmentName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLeaveBalance(LiveData VmLeaveBalance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsSubmitEnabled(LiveData VmIsSubmitEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSickLeaveReason(LiveData VmSickLeaveReason, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStartDayType(LiveData VmStartDayType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsSickLeave(LiveData VmIsSickLeave, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEndDayType(LiveData VmEndDayType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the same lifecycle owner to both includes so their LiveData bindings follow the
     * screen's lifecycle.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.attachmentSection.setLifecycleOwner(lifecycleOwner);
        this.mboundView18.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * A new view model sets bit 0x800, which every update mask contains, so every value is read
     * again from it. Listeners are not attached again, because they read mViewModel at click time.
     */
    @Override
    public final void setViewModel(ApplyLeaveVM Vm) {
        this.mViewModel = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Announces the change under variable id 21, the same id setVariable accepts.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Copying and clearing the flags under the lock means a change that arrives during this pass
     * sets fresh bits for a later pass instead of being lost. Each mask is a field's own bit plus
     * 0x800 (new view model) and 0x1000 (full invalidation); for example 0x1804 runs the end-date
     * block when endDate changed, the view model was replaced, or everything was invalidated.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works from one view model even if setViewModel runs
        // meanwhile.
        ApplyLeaveVM vm = mViewModel;
        ObservableField<Float> vmTotalLeaveDays = null;
        Float vmTotalLeaveDaysGet = null;
        String vmTotalLeaveDaysToString = null;
        LiveData<String> vmEndDate = null;
        String vmEndDateGetValue = null;
        boolean vmEndDateJavaLangObjectNull = false;
        int vmEndDateVisibility = 0;
        LayoutProgressVM mboundView18LayoutProgressVm = null;
        ViewClickAdapter attachmentSectionViewModel = null;
        LiveData<String> vmStartDate = null;
        String vmStartDateGetValue = null;
        boolean vmStartDateJavaLangObjectNull = false;
        int vmStartDateVisibility = 0;
        ObservableField<String> vmAttachmentName = null;
        String vmAttachmentNameGet = null;
        LiveData<LeaveBalanceResponse> vmLeaveBalance = null;
        LeaveBalanceResponse vmLeaveBalanceGetValue = null;
        boolean vmLeaveBalanceJavaLangObjectNull = false;
        LeaveBalanceResponse.LeaveType vmLeaveBalanceGetLeaveType = null;
        String vmLeaveBalanceGetLeaveTypeLeaveName = null;
        int vmLeaveBalanceVisibility = 0;
        LiveData<Boolean> vmIsSubmitEnabled = null;
        boolean vmIsSubmitEnabledSafeUnbox = false;
        int vmIsSubmitEnabledTextColor = 0;
        LiveData<LeaveBalanceResponse.LeaveType.SickLeaveReason> vmSickLeaveReason = null;
        LeaveBalanceResponse.LeaveType.SickLeaveReason vmSickLeaveReasonGetValue = null;
        String vmSickLeaveReasonType = null;
        LiveData<LeaveBalanceResponse.LeaveType.LeaveTypesDay> vmStartDayType = null;
        LeaveBalanceResponse.LeaveType.LeaveTypesDay vmStartDayTypeGetValue = null;
        String vmStartDayTypeDay = null;
        LiveData<Boolean> vmIsSickLeave = null;
        boolean vmIsSickLeaveSafeUnbox = false;
        int vmIsSickLeaveVisibleElseGone = 0;
        int vmIsSickLeaveGoneElseVisible = 0;
        LiveData<LeaveBalanceResponse.LeaveType.LeaveTypesDay> vmEndDayType = null;
        LeaveBalanceResponse.LeaveType.LeaveTypesDay vmEndDayTypeGetValue = null;
        String vmEndDayTypeDay = null;

        // 0x1ffe is every tracked bit except 0x1, so a change to attachmentSection alone skips all
        // view model reads.
        if ((dirtyFlags & 0x1ffeL) != 0) {


                if (((dirtyFlags & 0x1802L) != 0)) {
                        if (vm != null) {
                            // read vm.totalLeaveDays
                            vmTotalLeaveDays = vm.totalLeaveDays;
                        }
                    // Ties local id 1 to the field the view model holds now, so later changes
                    // reach onChangeVmTotalLeaveDays; with no view model, null is registered.
                    updateRegistration(1, vmTotalLeaveDays);


                    if (vmTotalLeaveDays != null) {
                        // read vm.totalLeaveDays.get()
                        vmTotalLeaveDaysGet = vmTotalLeaveDays.get();
                    }


                    // Example: a total of 2.5f becomes the text "2.5"; a null total leaves the
                    // text value null.
                    if (vmTotalLeaveDaysGet != null) {
                        // read vm.totalLeaveDays.get().toString()
                        vmTotalLeaveDaysToString = vmTotalLeaveDaysGet.toString();
                    }
                }
                // A missing end date yields null, which later hides mboundView6 with INVISIBLE,
                // keeping its space, and passes null text to mboundView7.
                if (((dirtyFlags & 0x1804L) != 0)) {
                        if (vm != null) {
                            // read vm.endDate
                            vmEndDate = vm.endDate;
                        }
                    // LiveData fields use updateLiveDataRegistration so they are observed through
                    // the lifecycle owner; the id matches onFieldChange case 2.
                    updateLiveDataRegistration(2, vmEndDate);


                    if (vmEndDate != null) {
                        // read vm.endDate.getValue()
                        vmEndDateGetValue = vmEndDate.getValue();
                    }


                    // read vm.endDate.getValue() == null
                    vmEndDateJavaLangObjectNull = (vmEndDateGetValue) == (null);
                    // These extra bits go into the local dirtyFlags copy only; mDirtyFlags was
                    // already cleared above.
                    if ((dirtyFlags & 0x1804L) != 0) {
                        if (vmEndDateJavaLangObjectNull) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }


                    // read vm.endDate.getValue() == null ? View.INVISIBLE : View.VISIBLE
                    vmEndDateVisibility = ((vmEndDateJavaLangObjectNull) ? (View.INVISIBLE) : (View.VISIBLE));
                }

                // Both values are read only from a non-null view model; otherwise the includes
                // receive null.
                if (((dirtyFlags & 0x1800L) != 0) && (vm != null)) {
                        // read vm.progress
                        mboundView18LayoutProgressVm = vm.getProgress();
                        // read vm.viewState
                        attachmentSectionViewModel = vm.viewState;
                    }
                // Same pattern as the end date: a null start date makes mboundView3 INVISIBLE and
                // gives mboundView4 null text.
                if (((dirtyFlags & 0x1808L) != 0)) {
                        if (vm != null) {
                            // read vm.startDate
                            vmStartDate = vm.startDate;
                        }
                    updateLiveDataRegistration(3, vmStartDate);


                    if (vmStartDate != null) {
                        // read vm.startDate.getValue()
                        vmStartDateGetValue = vmStartDate.getValue();
                    }


                    // read vm.startDate.getValue() == null
                    vmStartDateJavaLangObjectNull = (vmStartDateGetValue) == (null);
                    if ((dirtyFlags & 0x1808L) != 0) {
                        if (vmStartDateJavaLangObjectNull) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }


                    // read vm.startDate.getValue() == null ? View.INVISIBLE : View.VISIBLE
                    vmStartDateVisibility = ((vmStartDateJavaLangObjectNull) ? (View.INVISIBLE) : (View.VISIBLE));
                }
                // Forward half of the two-way attachment binding; the inverse listener writes
                // edits back into this same field.
                if (((dirtyFlags & 0x1810L) != 0)) {
                        if (vm != null) {
                            // read vm.attachmentName
                            vmAttachmentName = vm.attachmentName;
                        }
                    updateRegistration(4, vmAttachmentName);


                    if (vmAttachmentName != null) {
                        // read vm.attachmentName.get()
                        vmAttachmentNameGet = vmAttachmentName.get();
                    }
                }
                // When the balance value is null, mboundView1 becomes INVISIBLE and the leave name
                // stays null. When it holds a value whose leave type is null, the view is visible
                // but the name is still null.
                if (((dirtyFlags & 0x1820L) != 0)) {
                        if (vm != null) {
                            // read vm.leaveBalance
                            vmLeaveBalance = vm.leaveBalance;
                        }
                    updateLiveDataRegistration(5, vmLeaveBalance);


                    if (vmLeaveBalance != null) {
                        // read vm.leaveBalance.getValue()
                        vmLeaveBalanceGetValue = vmLeaveBalance.getValue();
                    }


                    // read vm.leaveBalance.getValue().getLeaveType()
                    vmLeaveBalanceGetLeaveType = ((vmLeaveBalanceGetValue) != null) ? (vmLeaveBalanceGetValue.getLeaveType()) : null;

                    // read vm.leaveBalance.getValue() == null
                    vmLeaveBalanceJavaLangObjectNull = (vmLeaveBalanceGetValue) == (null);
                    if ((dirtyFlags & 0x1820L) != 0) {
                        if (vmLeaveBalanceJavaLangObjectNull) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                    if (vmLeaveBalanceGetLeaveType != null) {
                        // read vm.leaveBalance.getValue().getLeaveType().getLeaveName()
                        vmLeaveBalanceGetLeaveTypeLeaveName = vmLeaveBalanceGetLeaveType.getLeaveName();
                    }

                    // read vm.leaveBalance.getValue() == null ? View.INVISIBLE : View.VISIBLE
                    vmLeaveBalanceVisibility = ((vmLeaveBalanceJavaLangObjectNull) ? (View.INVISIBLE) : (View.VISIBLE));
                }

                // safeUnbox turns a missing or null value into false, so an unset flag shows
                // gray_text and only true gives dark_sky_blue; both colours are resolved through
                // cancelButton.
                if (((dirtyFlags & 0x1840L) != 0)) {
                    if (vm != null) {
                        // read vm.isSubmitEnabled
                        vmIsSubmitEnabled = vm.isSubmitEnabled;
                    }
                    updateLiveDataRegistration(6, vmIsSubmitEnabled);


                    // read vm.isSubmitEnabled.getValue().booleanValue()
                    vmIsSubmitEnabledSafeUnbox = ViewDataBinding.safeUnbox(vmIsSubmitEnabled != null ? vmIsSubmitEnabled.getValue() : null);
                    if ((dirtyFlags & 0x1840L) != 0) {
                        if (vmIsSubmitEnabledSafeUnbox) {
                            dirtyFlags |= 0x40000L;
                        } else {
                            dirtyFlags |= 0x20000L;
                        }
                    }


                    // read vm.isSubmitEnabled.getValue().booleanValue() ? dark_sky_blue : gray_text
                    vmIsSubmitEnabledTextColor = vmIsSubmitEnabledSafeUnbox
                            ? ViewDataBinding.getColorFromResource(cancelButton, R.color.dark_sky_blue)
                            : ViewDataBinding.getColorFromResource(cancelButton, R.color.gray_text);
                }
                // The reason's type string becomes mboundView15's text; a null LiveData or value
                // leaves it null.
                if (((dirtyFlags & 0x1880L) != 0)) {
                        if (vm != null) {
                            // read vm.sickLeaveReason
                            vmSickLeaveReason = vm.sickLeaveReason;
                        }
                    updateLiveDataRegistration(7, vmSickLeaveReason);


                    if (vmSickLeaveReason != null) {
                        // read vm.sickLeaveReason.getValue()
                        vmSickLeaveReasonGetValue = vmSickLeaveReason.getValue();
                    }


                    if (vmSickLeaveReasonGetValue != null) {
                        // read vm.sickLeaveReason.getValue().getType()
                        vmSickLeaveReasonType = vmSickLeaveReasonGetValue.getType();
                    }
                }
                // The start day type's day string becomes startDayInput's text.
                if (((dirtyFlags & 0x1900L) != 0)) {
                        if (vm != null) {
                            // read vm.startDayType
                            vmStartDayType = vm.startDayType;
                        }
                    updateLiveDataRegistration(8, vmStartDayType);


                    if (vmStartDayType != null) {
                        // read vm.startDayType.getValue()
                        vmStartDayTypeGetValue = vmStartDayType.getValue();
                    }


                    if (vmStartDayTypeGetValue != null) {
                        // read vm.startDayType.getValue().getDay()
                        vmStartDayTypeDay = vmStartDayTypeGetValue.getDay();
                    }
                }
                // isSickLeave switches between two view sets. True shows reasonCard and labelOne
                // and removes durationCard and labelTwo with GONE; false or null does the reverse.
                if (((dirtyFlags & 0x1a00L) != 0)) {
                        if (vm != null) {
                            // read vm.isSickLeave
                            vmIsSickLeave = vm.isSickLeave;
                        }
                    updateLiveDataRegistration(9, vmIsSickLeave);


                    // read vm.isSickLeave.getValue().booleanValue()
                    vmIsSickLeaveSafeUnbox = ViewDataBinding.safeUnbox(vmIsSickLeave != null ? vmIsSickLeave.getValue() : null);
                    if ((dirtyFlags & 0x1a00L) != 0) {
                        if (vmIsSickLeaveSafeUnbox) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x80000L;
                        }
                    }


                    if (vmIsSickLeaveSafeUnbox) {
                        // read vm.isSickLeave.getValue().booleanValue() ? View.VISIBLE
                        vmIsSickLeaveVisibleElseGone = View.VISIBLE;
                        // read vm.isSickLeave.getValue().booleanValue() ? View.GONE
                        vmIsSickLeaveGoneElseVisible = View.GONE;
                    } else {
                        // read vm.isSickLeave.getValue().booleanValue() ? ... : View.GONE
                        vmIsSickLeaveVisibleElseGone = View.GONE;
                        // read vm.isSickLeave.getValue().booleanValue() ? ... : View.VISIBLE
                        vmIsSickLeaveGoneElseVisible = View.VISIBLE;
                    }
                }
                // The end day type's day string becomes endDayInput's text.
                if (((dirtyFlags & 0x1c00L) != 0)) {
                        if (vm != null) {
                            // read vm.endDayType
                            vmEndDayType = vm.endDayType;
                        }
                    updateLiveDataRegistration(10, vmEndDayType);


                    if (vmEndDayType != null) {
                        // read vm.endDayType.getValue()
                        vmEndDayTypeGetValue = vmEndDayType.getValue();
                    }


                    if (vmEndDayTypeGetValue != null) {
                        // read vm.endDayType.getValue().getDay()
                        vmEndDayTypeDay = vmEndDayTypeGetValue.getDay();
                    }
                }
        }
        // Views are written only after all values are computed; each write uses the same mask as
        // the value it needs, so a value still at its default here is never written.
        if ((dirtyFlags & 0x1840L) != 0) {
            this.cancelButton.setTextColor(vmIsSubmitEnabledTextColor);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.durationCard.setVisibility(vmIsSickLeaveGoneElseVisible);
            this.reasonCard.setVisibility(vmIsSickLeaveVisibleElseGone);
            this.labelTwo.setVisibility(vmIsSickLeaveGoneElseVisible);
            this.labelOne.setVisibility(vmIsSickLeaveVisibleElseGone);
        }
        // Bit 0x1000 comes from invalidateAll, not from field or view model changes, so listeners
        // and the text watcher are attached only on full passes.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.endDayInput.setOnClickListener(mCallback5);
            BindingAdapters.setTextWatcher(this.attachmentInput, attachmentInputandroidTextAttrChanged);
            this.startDayInput.setOnClickListener(mCallback9);
            this.mboundView15.setOnClickListener(mCallback11);
            this.mboundView2.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView7.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            TextViewBindingAdapter.setText(this.endDayInput, vmEndDayTypeDay);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            TextViewBindingAdapter.setText(this.attachmentInput, vmAttachmentNameGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(this.startDayInput, vmStartDayTypeDay);
        }
        // With no view model, both includes receive null.
        if (((dirtyFlags & 0x1800L) != 0)) {
            this.attachmentSection.setVm(attachmentSectionViewModel);
            this.mboundView18.setLayoutProgressVm(mboundView18LayoutProgressVm);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            this.mboundView1.setVisibility(vmLeaveBalanceVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, vmLeaveBalanceGetLeaveTypeLeaveName);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, vmSickLeaveReasonType);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.mboundView3.setVisibility(vmStartDateVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, vmStartDateGetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            this.mboundView6.setVisibility(vmEndDateVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, vmEndDateGetValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, vmTotalLeaveDaysToString);
        }
        // Included layouts flush their own pending bindings after this one, including the values
        // just set on them.
        executeBindingsOn(this.attachmentSection);
        executeBindingsOn(this.mboundView18);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // Source ids come from the constructor: 1 mboundView2, 2 mboundView4, 3 startDayInput, 4
        // mboundView7, 5 endDayInput, 6 mboundView15. Every case ignores the click while no view
        // model is set.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ApplyLeaveVM viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showLeaveTypeDialog.setValue(true);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ApplyLeaveVM viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // a leave type has to be chosen before the start date
                    if (viewModel.leaveBalance.getValue() == null) {
                        // Without a loaded leave balance the start date picker stays closed; the
                        // please_select_leave_type message is sent instead and break leaves the
                        // switch.
                        viewModel.sendCommand(viewModel.context.getString(R.string.please_select_leave_type));
                        break;
                    }
                    viewModel.showStartDatePicker.setValue(true);
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ApplyLeaveVM viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Passes the literal START for startDayInput; case 5 passes END for
                    // endDayInput.
                    viewModel.setActiveDateField("START");
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.startDate.getValue()
                CharSequence viewModelStartDateValue = null;
                // viewModel
                ApplyLeaveVM viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.startDate.getValue()
                    viewModelStartDateValue = viewModel.startDate.getValue();

                    // a start date has to be chosen before the end date
                    if (viewModelStartDateValue == null || viewModelStartDateValue.length() == 0) {
                        // A null or empty start date (length 0) blocks the end date picker and
                        // sends please_select_start_date instead.
                        viewModel.sendCommand(viewModel.context.getString(R.string.please_select_start_date));
                    }
                    else {
                        // triggerRefresh runs before the picker flag is set, so its work comes
                        // first.
                        viewModel.triggerRefresh();

                        viewModel.showEndDatePicker.setValue(true);
                    }
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ApplyLeaveVM viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setActiveDateField("END");
                }
                break;
            }
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ApplyLeaveVM viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Raises the flag for the sick leave reason dialog from mboundView15.
                    viewModel.showSickLeaveReasonDialog.setValue(true);
                }
                break;
            }
            // Ids outside 1 to 6 are ignored.
            default:
                break;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Only variable id 21 is accepted and cast to ApplyLeaveVM, so an object of another type
     * throws ClassCastException; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((ApplyLeaveVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
