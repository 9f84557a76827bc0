/*
 * Binds an ExceptionItemViewModel's twelve observable fields to the ten text views inherited from
 * TeamDayStatsBinding. A setter or a field change only marks dirtyFlags and schedules a rebind.
 * executeBindings then clears the flags, re-registers observers on all twelve fields and copies
 * the texts and the two visibility flags. The order in fields() and texts() pairs each field with
 * its view, so both arrays must change together.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.exceptions.ExceptionItemViewModel;

import com.velnetia.kca.R;

/**
 * One check-in/out row of the employee's own exception (item_exception_time_details): texts one
 * to ten are the shift start and end, the check-in and check-out times, their differences, the
 * times after shift start and before shift end, and the in and out labels; the tolerance flag
 * shows textTwo and textEight, the shift-type flag textThree and textSeven (as in the inbox twin,
 * ApprovalDetailBinding). Field slot n of updateRegistration owns dirty bit 1 << n.
 */
public final class ItemExceptionTimeDetailsBinding extends TeamDayStatsBinding {
    // 0x1-0x800 the observed fields, 0x1000 the view model, 0x2000 a full rebind.
    public long dirtyFlags = -1L;

    public ItemExceptionTimeDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Index 0 is the root LinearLayout, 1 to 10 the tagged text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
    }

    private ItemExceptionTimeDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
        ((LinearLayout) bindings[0]).setTag(null);
        // The layout's binding tags are cleared once mapBindings has read them.
        for (TextView text : texts()) {
            text.setTag(null);
        }
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this instance.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first bind, which runs even before any view model is set and then clears
        // every text and hides the four flagged views.
        invalidateAll();
    }

    private TextView[] texts() {
        return new TextView[] {textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textNine, textTen};
    }

    // The ten texts in view order, then the two visibility flags.
    private static ObservableField<?>[] fields(ExceptionItemViewModel vm) {
        // The array index is also the observer slot, so a change to getCheckOutTime(), index 3,
        // sets dirty bit 0x8.
        return new ObservableField<?>[] {vm.getStartTime(), vm.getEndTime(), vm.getCheckInTime(), vm.getCheckOutTime(),
                vm.getCheckInDiff(), vm.getCheckOutDiff(), vm.getAfterShiftStarts(), vm.getBeforeShiftEnds(),
                vm.getInLabel(), vm.getOutLabel(), vm.getTolerance(), vm.isShiftType()};
    }

    @Override
    public final void setDetailsModel(ExceptionItemViewModel detailsModel) {
        this.viewModel = detailsModel;
        synchronized (this) {
            // executeBindings does not look at which bit is set, so any nonzero value triggers the
            // same full pass.
            this.dirtyFlags |= 0x1000L;
        }
        // 5 is the same variable id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setDetailsModel((ExceptionItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since a full rebind covers every pending change.
            this.dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 (the field's own value) counts as a change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared first, under the lock, so a field change during this pass sets a
            // fresh bit and schedules another pass.
            this.dirtyFlags = 0L;
        }
        // The row is small, so every pass re-reads all twelve fields.
        ExceptionItemViewModel viewModel = this.viewModel;
        ObservableField<?>[] fields = viewModel != null ? fields(viewModel) : null;
        TextView[] texts = texts();
        for (int i = 0; i < 12; i++) {
            // With no view model every slot is registered with null, which drops the observers on
            // the previous model's fields.
            updateRegistration(i, fields != null ? fields[i] : null);
        }
        for (int i = 0; i < 10; i++) {
            Object value = fields != null ? fields[i].get() : null;
            // A null view model or null value clears the text; other values are shown through
            // toString().
            TextViewBindingAdapter.setText(texts[i], value != null ? value.toString() : null);
        }
        // Boolean.TRUE.equals treats null or a non-Boolean value as false, so the views are hidden
        // unless the flag is exactly true.
        int toleranceVisibility = fields != null && Boolean.TRUE.equals(fields[10].get()) ? View.VISIBLE : View.GONE;
        int shiftTypeVisibility = fields != null && Boolean.TRUE.equals(fields[11].get()) ? View.VISIBLE : View.GONE;
        textTwo.setVisibility(toleranceVisibility);
        textEight.setVisibility(toleranceVisibility);
        textThree.setVisibility(shiftTypeVisibility);
        textSeven.setVisibility(shiftTypeVisibility);
    }
}
