/*
 * Binds an add-visit form to an AddVisitVM. It maps the inflated layout's views, observes
 * twenty-five view-model fields, and pushes their values into text, visibility, enabled state and
 * colour, while seven view clicks become view-model calls. Each observed change or a setViewModel
 * call sets one bit in mDirtyFlags and asks for a rebind. executeBindings then snapshots and
 * clears those bits, reads only the fields whose bits are set, re-registers their observers and
 * writes the matching views. Text flows back out through an inverse listener that copies the notes
 * field into remarks, and the header and progress includes share this binding's lifecycle owner,
 * invalidation and pending state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import ui.adapter.ViewClickAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.BR;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.model.checkin.CheckInLocationResponse;
import com.velnetia.kca.model.journeyplans.Visit;
import com.velnetia.kca.model.journeyplans.VisitStatus;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.journeyplans.AddVisitVM;

import kotlinx.coroutines.flow.StateFlow;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;

/**
 * Unchecked casts are needed in onFieldChange, where each observable arrives typed as Object and
 * its generic type is known only from the local field id. The class is its own ClickHandler, so
 * every OnClickListener it builds reports back to onClick with a fixed source id.
 */
@SuppressWarnings("unchecked")
public final class AddVisitBinding2 extends AddVisitBinding implements OnClickListener.ClickHandler {

    /**
     * Include table for the root at binding index 0: layout_header_back fills slot 25 and
     * layout_progress_base fills slot 26, out of 28 slots numbered 0 to 27.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views looked up by resource id instead of by binding tag; the scroll view lands in slot 27
     * and is only cast in the constructor, not kept in a field.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 28 passed here must match the count given to mapBindings in the public constructor,
        // or slot indexes would not line up.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(0, new String[] {"layout_header_back", "layout_progress_base"}, new int[] {25, 26}, new int[] {com.velnetia.kca.R.layout.layout_header_back, com.velnetia.kca.R.layout.layout_progress_base});
        sViewsWithIds = new SparseIntArray();
        // Slot 27 is the last index, after both includes, so the include slots and tagged views
        // below it stay unchanged.
        sViewsWithIds.put(com.velnetia.kca.R.id.scrollView, 27);
    }

    /**
     * Single inverse listener instance, handed to the notes field during the first pass that has
     * bit 27 set, so typing is copied back into remarks.
     */
    public TextSyncListener textWatcher = new TextSyncListener();

    // Bits 0-25 track the observed fields, bit 26 the view model and bit 27 the one-time listener setup.
    public long mDirtyFlags = -1L;

    /**
     * Included progress binding from slot 26; lifecycle owner, invalidation, pending state and
     * execution are all forwarded to it from this binding.
     */
    public final LayoutProgressBaseBinding progressLayout;
    public final TextInputEditText dateEditText;
    public final TextView locationLabel;
    public final TextInputEditText locationEditText;
    public final TextView addressLabel;
    public final TextView addressText;
    public final TextView locationTypeLabel;
    public final TextView locationTypeText;
    public final TextView startTimeLabel;
    public final TextInputEditText startTimeEditText;
    public final TextView endTimeLabel;
    public final TextInputEditText endTimeEditText;
    public final TextView employeeLabel;
    public final TextView durationLabel;
    public final TextView durationUnitText;
    public final NeumorphCardView employeeNameCard;
    public final TextInputEditText employeeNameEditText;
    public final TextView employeeCodeLabel;
    public final NeumorphCardView employeeCodeCard;
    public final TextInputEditText employeeCodeEditText;
    public final TextView extraInfoLabel;
    public final TextView extraInfoText;
    // callbacks
    public final OnClickListener submitClickListener;
    /**
     * Each listener is built in the constructor with a source id that onClick switches on: date 1,
     * employee name 2, employee code 3, location 4, start time 5, end time 6, submit 7.
     */
    public final OnClickListener employeeNameClickListener;
    public final OnClickListener locationClickListener;
    public final OnClickListener employeeCodeClickListener;
    public final OnClickListener startTimeClickListener;
    public final OnClickListener endTimeClickListener;
    public final OnClickListener dateClickListener;

    /**
     * Maps the root's tagged views and includes into a 28-element array, then delegates so the
     * final view fields can be assigned from that array.
     */
    public AddVisitBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once; the private constructor only casts the resulting
        // slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    /**
     * Slots 24, 23, 25 and 22 go to the base class as submit button, notes field, header and
     * status text; slots 1 to 21 and 26 fill this class's fields, slot 0 is the root container and
     * slot 27 the scroll view.
     */
    private AddVisitBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NeumorphButton) bindings[24], (TextInputEditText) bindings[23], (ImageTextHeaderBinding) bindings[25]
            , (TextView) bindings[22]
            );
        final ScrollView scrollView = (ScrollView) bindings[27];

        // Tags held the markers mapBindings used to place each view in its slot; once mapped they
        // are cleared, and every bound view below is cleared the same way.
        this.submitButton.setTag(null);
        this.notesEditText.setTag(null);
        // Marking the header as contained routes its rebind requests through this binding; the
        // progress include gets the same treatment right after it is assigned.
        setContainedBinding(this.headerLayout);
        final ConstraintLayout container = (ConstraintLayout) bindings[0];
        container.setTag(null);

        this.progressLayout = (LayoutProgressBaseBinding) bindings[26];
        setContainedBinding(this.progressLayout);
        this.dateEditText = (TextInputEditText) bindings[1];
        this.dateEditText.setTag(null);
        this.locationLabel = (TextView) bindings[10];
        this.locationLabel.setTag(null);
        this.locationEditText = (TextInputEditText) bindings[11];
        this.locationEditText.setTag(null);
        this.addressLabel = (TextView) bindings[12];
        this.addressLabel.setTag(null);
        this.addressText = (TextView) bindings[13];
        this.addressText.setTag(null);
        this.locationTypeLabel = (TextView) bindings[14];
        this.locationTypeLabel.setTag(null);
        this.locationTypeText = (TextView) bindings[15];
        this.locationTypeText.setTag(null);
        this.startTimeLabel = (TextView) bindings[16];
        this.startTimeLabel.setTag(null);
        this.startTimeEditText = (TextInputEditText) bindings[17];
        this.startTimeEditText.setTag(null);
        this.endTimeLabel = (TextView) bindings[18];
        this.endTimeLabel.setTag(null);
        this.endTimeEditText = (TextInputEditText) bindings[19];
        this.endTimeEditText.setTag(null);
        this.employeeLabel = (TextView) bindings[2];
        this.employeeLabel.setTag(null);
        this.durationLabel = (TextView) bindings[20];
        this.durationLabel.setTag(null);
        this.durationUnitText = (TextView) bindings[21];
        this.durationUnitText.setTag(null);
        this.employeeNameCard = (NeumorphCardView) bindings[3];
        this.employeeNameCard.setTag(null);
        this.employeeNameEditText = (TextInputEditText) bindings[4];
        this.employeeNameEditText.setTag(null);
        this.employeeCodeLabel = (TextView) bindings[5];
        this.employeeCodeLabel.setTag(null);
        this.employeeCodeCard = (NeumorphCardView) bindings[6];
        this.employeeCodeCard.setTag(null);
        this.employeeCodeEditText = (TextInputEditText) bindings[7];
        this.employeeCodeEditText.setTag(null);
        this.extraInfoLabel = (TextView) bindings[8];
        this.extraInfoLabel.setTag(null);
        this.extraInfoText = (TextView) bindings[9];
        this.extraInfoText.setTag(null);
        this.statusText.setTag(null);
        // Storing this binding on the root under the dataBinding id lets it be found again from
        // the root view.
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        // Listener ids are fixed here; changing a number requires changing the matching case in
        // onClick.
        this.submitClickListener = new OnClickListener(this, 7);
        this.employeeNameClickListener = new OnClickListener(this, 2);
        this.locationClickListener = new OnClickListener(this, 4);
        this.employeeCodeClickListener = new OnClickListener(this, 3);
        this.startTimeClickListener = new OnClickListener(this, 5);
        this.endTimeClickListener = new OnClickListener(this, 6);
        this.dateClickListener = new OnClickListener(this, 1);
        // Ends with only bit 27 set, so the first executeBindings reads every field and attaches
        // all click and text listeners.
        invalidateAll();
    }

    /**
     * The owner is pushed into both includes so their observers follow this form's lifecycle;
     * LiveData registered by data binding stays inactive until an owner is set.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerLayout.setLifecycleOwner(lifecycleOwner);
        this.progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 26 is part of every field mask in executeBindings, so a new view model re-reads and
     * re-registers all twenty-five fields.
     */
    @Override
    public final void setViewModel(AddVisitVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000000L;
        }
        // 21 is the same id that setVariable accepts; notifying it lets outer bindings that
        // observe this variable update.
        notifyPropertyChanged(21);
        // The rebind is scheduled here, not run inline, so several calls before the next frame
        // collapse into one pass.
        requestRebind();
    }

    /**
     * Every case reads the view model once and does nothing when it is null, so clicks that arrive
     * before setViewModel are dropped.
     */
    @Override
    public final void onClick(int sourceId) {
        switch (sourceId) {
            case 1: {
                AddVisitVM viewModel = this.viewModel;
                if (viewModel != null) {
                    // reset first so the same click is emitted again
                    viewModel.get_selectedFlow().setValue(Boolean.FALSE);
                    // A StateFlow ignores a setValue equal to its current value, so without the
                    // preceding false a second tap would leave a flow holding true unchanged and
                    // collectors would see nothing.
                    viewModel.get_selectedFlow().setValue(Boolean.TRUE);
                }
                break;
            }
            // Employee name and employee code clicks (ids 2 and 3) run the same false-then-true
            // pulse on the same flow, so this call alone does not tell the two apart.
            case 2: {
                AddVisitVM viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.get_isLoadingFlow().setValue(Boolean.FALSE);
                    viewModel.get_isLoadingFlow().setValue(Boolean.TRUE);
                }
                break;
            }
            case 3: {
                AddVisitVM viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.get_isLoadingFlow().setValue(Boolean.FALSE);
                    viewModel.get_isLoadingFlow().setValue(Boolean.TRUE);
                }
                break;
            }
            // triggerRefresh runs before the status check, so it happens even when the location
            // change is refused.
            case 4: {
                AddVisitVM viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.triggerRefresh();
                    Visit visit = viewModel.getSelectedVisit();
                    // the location can only be changed while the visit is still pending
                    if (visit != null && !kotlin.jvm.internal.Intrinsics.areEqual(visit.getTaskStatus(), VisitStatus.PENDING.name())) {
                        break;
                    }
                    viewModel.get_refreshEvent().setValue(Boolean.TRUE);
                }
                break;
            }
            // The start-time click refreshes and then raises the finish event with no
            // precondition.
            case 5: {
                AddVisitVM viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.triggerRefresh();
                    viewModel.get_finishEvent().setValue(Boolean.TRUE);
                }
                break;
            }
            case 6: {
                AddVisitVM viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.triggerRefresh();
                    // The end time needs a start time first: with no start value the user sees the
                    // please_select_start_time message, and the dialog flag is not set.
                    if (viewModel.getStartTimeLive().getValue() == null) {
                        viewModel.showMessage(com.velnetia.kca.R.string.please_select_start_time);
                        break;
                    }
                    viewModel.get_dialogVisible().setValue(Boolean.TRUE);
                }
                break;
            }
            case 7: {
                AddVisitVM viewModel = this.viewModel;
                if (viewModel != null) {
                    // Validation is left to submitVisit; the canSubmit colour on the button does
                    // not stop this call.
                    viewModel.submitVisit();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeHeaderLayout((ImageTextHeaderBinding) object, fieldId);
            case 2 :
                return onChangeViewModelEndTimeHint((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelEndTimeLive((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelRemarksHint((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelEmployeeName((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelStartTimeLive((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelDurationUnit((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelDateFlow((kotlinx.coroutines.flow.MutableStateFlow) object, fieldId);
            case 9 :
                return onChangeViewModelEnableLocation((ObservableInt) object, fieldId);
            case 10 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelLocationVisibility((ObservableInt) object, fieldId);
            case 12 :
                return onChangeViewModelDurationVisibility((ObservableInt) object, fieldId);
            case 13 :
                return onChangeViewModelCanSubmit((LiveData<Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelCanEditTime((ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelLocationType((ObservableField<String>) object, fieldId);
            case 16 :
                return onChangeViewModelEndTimeVisibility((ObservableInt) object, fieldId);
            case 17 :
                return onChangeViewModelFullAddress((ObservableField<String>) object, fieldId);
            case 18 :
                return onChangeViewModelStartTimVisibility((ObservableInt) object, fieldId);
            case 19 :
                return onChangeViewModelEnableEndTime((ObservableInt) object, fieldId);
            case 20 :
                return onChangeViewModelEnableStartTime((ObservableInt) object, fieldId);
            case 21 :
                return onChangeViewModelEmployeeCode((ObservableField<String>) object, fieldId);
            case 22 :
                return onChangeViewModelDistanceVisibility((ObservableInt) object, fieldId);
            case 23 :
                return onChangeViewModelExtraInfo((ObservableField<String>) object, fieldId);
            case 24 :
                return onChangeViewModelIsSubmitting((ObservableBoolean) object, fieldId);
            case 25 :
                return onChangeViewModelCheckInLocationLive((LiveData<CheckInLocationResponse.CheckInLocation>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Every handler below follows one rule: only a change reported as BR._all sets its bit, here
     * 0x200 for local id 9, that is 1 << 9, and returns true so a rebind follows. Any other
     * property id returns false. ObservableInt, ObservableBoolean and the data binding LiveData
     * observer all report value changes as BR._all, so plain set calls take this path.
     */
    private boolean onChangeViewModelEnableLocation(ObservableInt viewModelEnableLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 11 maps to 0x800, which gates the location label visibility.
     */
    private boolean onChangeViewModelLocationVisibility(ObservableInt viewModelLocationVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 24 maps to 0x1000000; the 0xd000000 mask also contains it, and that mask both reads
     * isSubmitting and sets the date field's enabled state.
     */
    private boolean onChangeViewModelIsSubmitting(ObservableBoolean viewModelIsSubmitting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDurationVisibility(ObservableInt viewModelDurationVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3 maps to 0x8, gating the end-time text read and write.
     */
    private boolean onChangeViewModelEndTimeLive(LiveData<String> viewModelEndTimeLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndTimeHint(ObservableInt viewModelEndTimeHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanEditTime(ObservableBoolean viewModelCanEditTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 10 maps to 0x400, which drives the location field's enabled state.
     */
    private boolean onChangeViewModelIsLoading(ObservableBoolean viewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceVisibility(ObservableInt viewModelDistanceVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartTimVisibility(ObservableInt viewModelStartTimVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableStartTime(ObservableInt viewModelEnableStartTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableEndTime(ObservableInt viewModelEnableEndTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExtraInfo(ObservableField<String> viewModelExtraInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocationType(ObservableField<String> viewModelLocationType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 13 maps to 0x2000, which recomputes the canSubmit value and the submit text colour.
     */
    private boolean onChangeViewModelCanSubmit(LiveData<Boolean> viewModelCanSubmit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7 maps to 0x80, which gates the duration text shown in durationUnitText.
     */
    private boolean onChangeViewModelDurationUnit(ObservableField<String> viewModelDurationUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndTimeVisibility(ObservableInt viewModelEndTimeVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFullAddress(ObservableField<String> viewModelFullAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmployeeCode(ObservableField<String> viewModelEmployeeCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmployeeName(ObservableField<String> viewModelEmployeeName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 25 maps to 0x2000000; the 0xe000000 mask that contains it is the only one that
     * reads the check-in location name.
     */
    private boolean onChangeViewModelCheckInLocationLive(LiveData<CheckInLocationResponse.CheckInLocation> viewModelCheckInLocationLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 8 maps to 0x100; the raw MutableStateFlow cast matches the StateFlow registration
     * made for this id.
     */
    private boolean onChangeViewModelDateFlow(kotlinx.coroutines.flow.MutableStateFlow viewModelDateFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local id 0, registered with the remarks field; bit 0x1 controls both reading remarks
     * and writing the notes text.
     */
    private boolean onChangeViewModel(ObservableField<String> viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1 belongs to the header; its bit 0x2 is the one bit missing from 0xffffffd, so a
     * header change alone skips every view-model read and only reruns the includes.
     */
    private boolean onChangeHeaderLayout(ImageTextHeaderBinding headerLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemarksHint(ObservableInt viewModelRemarksHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartTimeLive(LiveData<String> viewModelStartTimeLive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * The snapshot and clear use the same lock as the change handlers. A change that lands
     * mid-pass therefore sets a bit in the fresh field and causes another pass instead of being
     * lost.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each local starts at its type default. When a bit is clear, the matching setter is
        // skipped and the view keeps its state. When a bit is set but there is no view model,
        // these defaults are written: null text, 0 (VISIBLE for visibility) and false for enabled.
        AddVisitVM viewModel = this.viewModel;
        boolean isSubmittingValue = false;
        String startTimeValue = null;
        String durationUnitValue = null;
        String endTimeValue = null;
        int remarksHintValue = 0;
        String employeeNameValue = null;
        String dateValue = null;
        LayoutProgressVM layoutProgressVm = null;
        ViewClickAdapter headerVm = null;
        String locationName = null;
        int enableLocationValue = 0;
        boolean isLoadingValue = false;
        String remarksValue = null;
        int submitTextColor = 0;
        int endTimeVisibilityValue = 0;
        String fullAddressValue = null;
        int startTimeVisibilityValue = 0;
        int enableStartTimeValue = 0;
        String employeeCodeValue = null;
        String extraInfoValue = null;
        int locationVisibilityValue = 0;
        int enableEndTimeValue = 0;
        String locationTypeValue = null;
        int distanceVisibilityValue = 0;
        int durationVisibilityValue = 0;
        boolean canEditTimeValue = false;
        int endTimeHintValue = 0;

        // 0xffffffd covers bits 0 to 27 except bit 1. For example, a header-only change sets 0x2,
        // and 0x2 & 0xffffffd is 0, so this whole block is skipped.
        if ((dirtyFlags & 0xffffffdL) != 0L) {
            // Each field mask joins its own bit with bits 26 and 27. For remarks, 0xc000001 fires
            // on a remarks change, a new view model or a full invalidation.
            if ((dirtyFlags & 0xc000001L) != 0L) {
                ObservableField<String> remarks = null;
                if (viewModel != null) {
                    remarks = viewModel.getRemarks();
                }
                // Registering even a null remarks drops the observer left on a previous view
                // model's field, so old fields stop triggering rebinds.
                updateRegistration(0, remarks);
                if (remarks != null) {
                    remarksValue = remarks.get();
                }
            }
            // The ObservableInt named endTimeHint here comes from getEmployeeInfoVisibility, and
            // its value sets the visibility of the employee code and extra-info views.
            if ((dirtyFlags & 0xc000004L) != 0L) {
                ObservableInt endTimeHint = null;
                if (viewModel != null) {
                    endTimeHint = viewModel.getEmployeeInfoVisibility();
                }
                updateRegistration(2, endTimeHint);
                if (endTimeHint != null) {
                    endTimeHintValue = endTimeHint.get();
                }
            }
            if ((dirtyFlags & 0xc000008L) != 0L) {
                LiveData<String> endTimeLive = null;
                if (viewModel != null) {
                    endTimeLive = viewModel.getEndTimeLive();
                }
                // LiveData uses its own registration helper, which observes only while a lifecycle
                // owner is set.
                updateLiveDataRegistration(3, endTimeLive);
                if (endTimeLive != null) {
                    endTimeValue = endTimeLive.getValue();
                }
            }
            if ((dirtyFlags & 0xc000010L) != 0L) {
                ObservableInt remarksHint = null;
                if (viewModel != null) {
                    remarksHint = viewModel.getRemarksHintVisibility();
                }
                updateRegistration(4, remarksHint);
                if (remarksHint != null) {
                    remarksHintValue = remarksHint.get();
                }
            }
            if ((dirtyFlags & 0xc000020L) != 0L) {
                ObservableField<String> employeeName = null;
                if (viewModel != null) {
                    employeeName = viewModel.getEmployeeName();
                }
                updateRegistration(5, employeeName);
                if (employeeName != null) {
                    employeeNameValue = employeeName.get();
                }
            }
            if ((dirtyFlags & 0xc000040L) != 0L) {
                LiveData<String> startTimeLive = null;
                if (viewModel != null) {
                    startTimeLive = viewModel.getStartTimeLive();
                }
                updateLiveDataRegistration(6, startTimeLive);
                if (startTimeLive != null) {
                    startTimeValue = startTimeLive.getValue();
                }
            }
            if ((dirtyFlags & 0xc000080L) != 0L) {
                ObservableField<String> durationUnit = null;
                if (viewModel != null) {
                    durationUnit = viewModel.getDurationText();
                }
                updateRegistration(7, durationUnit);
                if (durationUnit != null) {
                    durationUnitValue = durationUnit.get();
                }
            }
            if ((dirtyFlags & 0xc000100L) != 0L) {
                StateFlow<String> dateFlow = null;
                if (viewModel != null) {
                    dateFlow = viewModel.get_dateFlow();
                }
                // The StateFlow is registered through the Kotlin helper, which collects it against
                // the lifecycle owner.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, dateFlow);
                if (dateFlow != null) {
                    dateValue = dateFlow.getValue();
                }
            }
            // Progress and form-state objects are read but not observed, so the includes get new
            // ones only on a new view model or a full invalidation.
            if ((dirtyFlags & 0xc000000L) != 0L && viewModel != null) {
                layoutProgressVm = viewModel.getProgress();
                headerVm = viewModel.getFormState();
            }
            // The value named enableLocation comes from getAddressVisibility and controls the
            // address label and text together.
            if ((dirtyFlags & 0xc000200L) != 0L) {
                ObservableInt enableLocation = null;
                if (viewModel != null) {
                    enableLocation = viewModel.getAddressVisibility();
                }
                updateRegistration(9, enableLocation);
                if (enableLocation != null) {
                    enableLocationValue = enableLocation.get();
                }
            }
            if ((dirtyFlags & 0xc000400L) != 0L) {
                ObservableBoolean isLoading = null;
                if (viewModel != null) {
                    isLoading = viewModel.isLoading();
                }
                updateRegistration(10, isLoading);
                if (isLoading != null) {
                    isLoadingValue = isLoading.get();
                }
            }
            if ((dirtyFlags & 0xc000800L) != 0L) {
                ObservableInt locationVisibility = null;
                if (viewModel != null) {
                    locationVisibility = viewModel.getLocationVisibility();
                }
                updateRegistration(11, locationVisibility);
                if (locationVisibility != null) {
                    locationVisibilityValue = locationVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc001000L) != 0L) {
                ObservableInt durationVisibility = null;
                if (viewModel != null) {
                    durationVisibility = viewModel.getDurationVisibility();
                }
                updateRegistration(12, durationVisibility);
                if (durationVisibility != null) {
                    durationVisibilityValue = durationVisibility.get();
                }
            }
            // Example: a canSubmit LiveData holding true gives the dark_sky_blue colour. Holding
            // false or null, or being absent, gives false through safeUnbox and the gray_text
            // colour. Colours are resolved against the submit button's context.
            long canSubmitFlags = dirtyFlags & 0xc002000L;
            if (canSubmitFlags != 0L) {
                LiveData<Boolean> canSubmit = null;
                if (viewModel != null) {
                    canSubmit = viewModel.getCanSubmitLive();
                }
                updateLiveDataRegistration(13, canSubmit);
                boolean canSubmitValue = safeUnbox(canSubmit != null ? canSubmit.getValue() : null);
                if (canSubmitFlags != 0L) {
                    dirtyFlags |= canSubmitValue ? 0x20000000L : 0x10000000L;
                }
                // the submit button is highlighted only while the form can be submitted
                if (canSubmitValue) {
                    submitTextColor = getColorFromResource(submitButton, com.velnetia.kca.R.color.dark_sky_blue);
                } else {
                    submitTextColor = getColorFromResource(submitButton, com.velnetia.kca.R.color.gray_text);
                }
            }
            // canEditTime enables or disables both employee fields at once.
            if ((dirtyFlags & 0xc004000L) != 0L) {
                ObservableBoolean canEditTime = null;
                if (viewModel != null) {
                    canEditTime = viewModel.getCanEditTime();
                }
                updateRegistration(14, canEditTime);
                if (canEditTime != null) {
                    canEditTimeValue = canEditTime.get();
                }
            }
            if ((dirtyFlags & 0xc008000L) != 0L) {
                ObservableField<String> locationType = null;
                if (viewModel != null) {
                    locationType = viewModel.getLocationTypeLabel();
                }
                updateRegistration(15, locationType);
                if (locationType != null) {
                    locationTypeValue = locationType.get();
                }
            }
            if ((dirtyFlags & 0xc010000L) != 0L) {
                ObservableInt endTimeVisibility = null;
                if (viewModel != null) {
                    endTimeVisibility = viewModel.getEndTimeVisibility();
                }
                updateRegistration(16, endTimeVisibility);
                if (endTimeVisibility != null) {
                    endTimeVisibilityValue = endTimeVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc020000L) != 0L) {
                ObservableField<String> fullAddress = null;
                if (viewModel != null) {
                    fullAddress = viewModel.getFullAddress();
                }
                updateRegistration(17, fullAddress);
                if (fullAddress != null) {
                    fullAddressValue = fullAddress.get();
                }
            }
            if ((dirtyFlags & 0xc040000L) != 0L) {
                ObservableInt startTimeVisibility = null;
                if (viewModel != null) {
                    startTimeVisibility = viewModel.getStartTimeVisibility();
                }
                updateRegistration(18, startTimeVisibility);
                if (startTimeVisibility != null) {
                    startTimeVisibilityValue = startTimeVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc080000L) != 0L) {
                ObservableInt enableEndTime = null;
                if (viewModel != null) {
                    // The value named enableEndTime comes from getEmployeeVisibility and controls
                    // only employeeLabel visibility.
                    enableEndTime = viewModel.getEmployeeVisibility();
                }
                updateRegistration(19, enableEndTime);
                if (enableEndTime != null) {
                    enableEndTimeValue = enableEndTime.get();
                }
            }
            if ((dirtyFlags & 0xc100000L) != 0L) {
                ObservableInt enableStartTime = null;
                if (viewModel != null) {
                    // The value named enableStartTime comes from getEmployeeDetailsVisibility and
                    // controls only employeeNameCard visibility.
                    enableStartTime = viewModel.getEmployeeDetailsVisibility();
                }
                updateRegistration(20, enableStartTime);
                if (enableStartTime != null) {
                    enableStartTimeValue = enableStartTime.get();
                }
            }
            if ((dirtyFlags & 0xc200000L) != 0L) {
                ObservableField<String> employeeCode = null;
                if (viewModel != null) {
                    employeeCode = viewModel.getEmployeeCode();
                }
                updateRegistration(21, employeeCode);
                if (employeeCode != null) {
                    employeeCodeValue = employeeCode.get();
                }
            }
            if ((dirtyFlags & 0xc400000L) != 0L) {
                ObservableInt distanceVisibility = null;
                if (viewModel != null) {
                    // The value named distanceVisibility comes from getTypeVisibility and shows or
                    // hides the location type label and text together.
                    distanceVisibility = viewModel.getTypeVisibility();
                }
                updateRegistration(22, distanceVisibility);
                if (distanceVisibility != null) {
                    distanceVisibilityValue = distanceVisibility.get();
                }
            }
            if ((dirtyFlags & 0xc800000L) != 0L) {
                ObservableField<String> extraInfo = null;
                if (viewModel != null) {
                    extraInfo = viewModel.getExtraInfo();
                }
                updateRegistration(23, extraInfo);
                if (extraInfo != null) {
                    extraInfoValue = extraInfo.get();
                }
            }
            // Mask 0xd000000 is bits 24, 26 and 27; the value read here becomes the date field's
            // enabled state.
            if ((dirtyFlags & 0xd000000L) != 0L) {
                ObservableBoolean isSubmitting = null;
                if (viewModel != null) {
                    isSubmitting = viewModel.isSubmitting();
                }
                updateRegistration(24, isSubmitting);
                if (isSubmitting != null) {
                    isSubmittingValue = isSubmitting.get();
                }
            }
            // A null view model, LiveData, value or location name all leave locationName null,
            // which clears the location field's text.
            if ((dirtyFlags & 0xe000000L) != 0L) {
                LiveData<CheckInLocationResponse.CheckInLocation> checkInLocationLive = null;
                if (viewModel != null) {
                    checkInLocationLive = viewModel.getCheckInLocationLive();
                }
                updateLiveDataRegistration(25, checkInLocationLive);
                CheckInLocationResponse.CheckInLocation checkInLocation = null;
                if (checkInLocationLive != null) {
                    checkInLocation = checkInLocationLive.getValue();
                }
                if (checkInLocation != null) {
                    locationName = checkInLocation.getLocationName();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x8000000L) != 0L) {
            // Only invalidateAll sets bit 27, so listeners are attached once per full
            // invalidation, not on every field change.
            submitButton.setOnClickListener(submitClickListener);
            BindingAdapters.setTextWatcher(notesEditText, textWatcher);
            this.dateEditText.setOnClickListener(dateClickListener);
            this.locationEditText.setOnClickListener(locationClickListener);
            this.startTimeEditText.setOnClickListener(startTimeClickListener);
            this.endTimeEditText.setOnClickListener(endTimeClickListener);
            this.employeeNameEditText.setOnClickListener(employeeNameClickListener);
            this.employeeCodeEditText.setOnClickListener(employeeCodeClickListener);
        }
        // Uses the same mask as the canSubmit read, so the colour is written only when it was just
        // computed.
        if ((dirtyFlags & 0xc002000L) != 0L) {
            submitButton.setTextColor(submitTextColor);
        }
        if ((dirtyFlags & 0xc000001L) != 0L) {
            // TextViewBindingAdapter.setText returns early when the content is unchanged. Text
            // that went from the field into remarks and back is therefore not written again over
            // what the user typed.
            TextViewBindingAdapter.setText(notesEditText, remarksValue);
        }
        if ((dirtyFlags & 0xc000000L) != 0L) {
            // Both includes receive their objects only here; with no view model they receive null.
            this.headerLayout.setVm(headerVm);
            this.progressLayout.setLayoutProgressVm(layoutProgressVm);
        }
        if ((dirtyFlags & 0xd000000L) != 0L) {
            // The date field is enabled exactly when isSubmitting is true; false or a missing view
            // model disables it.
            this.dateEditText.setEnabled(isSubmittingValue);
        }
        if ((dirtyFlags & 0xc000100L) != 0L) {
            TextViewBindingAdapter.setText(this.dateEditText, dateValue);
        }
        if ((dirtyFlags & 0xc000800L) != 0L) {
            this.locationLabel.setVisibility(locationVisibilityValue);
        }
        if ((dirtyFlags & 0xc000400L) != 0L) {
            // The location field is enabled exactly when isLoading is true.
            this.locationEditText.setEnabled(isLoadingValue);
        }
        if ((dirtyFlags & 0xe000000L) != 0L) {
            // Uses the check-in mask, so a new location value replaces the field text even while
            // the field is disabled.
            TextViewBindingAdapter.setText(this.locationEditText, locationName);
        }
        if ((dirtyFlags & 0xc000200L) != 0L) {
            // One value sets both address views, so they always show or hide as a pair.
            this.addressLabel.setVisibility(enableLocationValue);
            this.addressText.setVisibility(enableLocationValue);
        }
        if ((dirtyFlags & 0xc020000L) != 0L) {
            TextViewBindingAdapter.setText(this.addressText, fullAddressValue);
        }
        if ((dirtyFlags & 0xc400000L) != 0L) {
            this.locationTypeLabel.setVisibility(distanceVisibilityValue);
            this.locationTypeText.setVisibility(distanceVisibilityValue);
        }
        if ((dirtyFlags & 0xc008000L) != 0L) {
            TextViewBindingAdapter.setText(this.locationTypeText, locationTypeValue);
        }
        if ((dirtyFlags & 0xc040000L) != 0L) {
            this.startTimeLabel.setVisibility(startTimeVisibilityValue);
        }
        if ((dirtyFlags & 0xc000040L) != 0L) {
            TextViewBindingAdapter.setText(this.startTimeEditText, startTimeValue);
        }
        if ((dirtyFlags & 0xc010000L) != 0L) {
            this.endTimeLabel.setVisibility(endTimeVisibilityValue);
        }
        if ((dirtyFlags & 0xc000008L) != 0L) {
            TextViewBindingAdapter.setText(this.endTimeEditText, endTimeValue);
        }
        if ((dirtyFlags & 0xc080000L) != 0L) {
            this.employeeLabel.setVisibility(enableEndTimeValue);
        }
        if ((dirtyFlags & 0xc001000L) != 0L) {
            this.durationLabel.setVisibility(durationVisibilityValue);
            this.durationUnitText.setVisibility(durationVisibilityValue);
        }
        if ((dirtyFlags & 0xc000080L) != 0L) {
            TextViewBindingAdapter.setText(this.durationUnitText, durationUnitValue);
        }
        if ((dirtyFlags & 0xc100000L) != 0L) {
            this.employeeNameCard.setVisibility(enableStartTimeValue);
        }
        if ((dirtyFlags & 0xc004000L) != 0L) {
            this.employeeNameEditText.setEnabled(canEditTimeValue);
            this.employeeCodeEditText.setEnabled(canEditTimeValue);
        }
        if ((dirtyFlags & 0xc000020L) != 0L) {
            TextViewBindingAdapter.setText(this.employeeNameEditText, employeeNameValue);
        }
        if ((dirtyFlags & 0xc000004L) != 0L) {
            this.employeeCodeLabel.setVisibility(endTimeHintValue);
            // A single visibility value drives four views, so the employee code and extra-info
            // rows change together.
            this.employeeCodeCard.setVisibility(endTimeHintValue);
            this.extraInfoLabel.setVisibility(endTimeHintValue);
            this.extraInfoText.setVisibility(endTimeHintValue);
        }
        if ((dirtyFlags & 0xc200000L) != 0L) {
            TextViewBindingAdapter.setText(this.employeeCodeEditText, employeeCodeValue);
        }
        if ((dirtyFlags & 0xc800000L) != 0L) {
            TextViewBindingAdapter.setText(this.extraInfoText, extraInfoValue);
        }
        if ((dirtyFlags & 0xc000010L) != 0L) {
            // statusText visibility follows the remarks-hint value, not a status field.
            statusText.setVisibility(remarksHintValue);
        }
        // Includes run after this binding's own views on every pass, even when none of this
        // binding's bits were set.
        executeBindingsOn(this.headerLayout);
        executeBindingsOn(this.progressLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.headerLayout.hasPendingBindings()) {
            return true;
        }
        if (this.progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns bit 27 instead of OR-ing it, because 0x8000000 is in every field mask and in the
     * listener block, so it forces a full read alone. Both includes are invalidated too, and then
     * one rebind is requested.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8000000L;
        }
        this.headerLayout.invalidateAll();
        this.progressLayout.invalidateAll();
        requestRebind();
    }

    // Two-way binding: copies the notes text back into the view model.
    private class TextSyncListener implements InverseBindingListener {

        /**
         * Copies the field's current text into remarks and drops the edit when there is no view
         * model or no remarks field. The write marks bit 0, and the next pass finds the text
         * unchanged, so the field is left as typed.
         */
        @Override
        public void onChange() {
            // notesEditText
            String notesText = TextViewBindingAdapter.getTextString(notesEditText);
            // viewModel
            AddVisitVM viewModel1 = viewModel;
            if (viewModel1 != null) {
                // viewModel.getRemarks()
                ObservableField<String> remarks = viewModel1.getRemarks();
                if (remarks != null) {
                    remarks.set(notesText);
                }
            }
        }
    }

    /**
     * Only variable id 21, the id setViewModel reports, is handled, and any other id returns
     * false. A non-AddVisitVM value passed with id 21 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((AddVisitVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
