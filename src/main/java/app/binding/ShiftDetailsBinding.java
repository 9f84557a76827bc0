/*
 * Binding for a shift detail layout with no variables or observables. It finds the shift name and
 * type, the start and end times with their titles, the shift time and the full- and half-day hours
 * by id. It passes these, with the start/end row, to the superclass. Each pass only clears the
 * dirty bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;

public final class ShiftDetailsBinding extends PayslipDetailsBinding {

    /**
     * Maps the ids to slots 1 to 10 of the 11-slot array from mapBindings; slot 0 is the root
     * LinearLayout.
     */
    public static final SparseIntArray shiftViews;

    static {
        shiftViews = new SparseIntArray();
        shiftViews.put(R.id.tv_shift_name, 1);
        shiftViews.put(R.id.tv_shift_type, 2);
        shiftViews.put(R.id.llStartEndTime, 3);
        shiftViews.put(R.id.tv_shift_start_time_title, 4);
        shiftViews.put(R.id.tv_shift_start_time, 5);
        shiftViews.put(R.id.tv_shift_end_time_title, 6);
        shiftViews.put(R.id.tv_shift_end_time, 7);
        shiftViews.put(R.id.tv_shift_time, 8);
        shiftViews.put(R.id.tv_full_day_hours, 9);
        shiftViews.put(R.id.tv_half_day_hours, 10);
    }

    public ShiftDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, shiftViews));
    }

    private ShiftDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 3 (llStartEndTime)
        // comes first and slot 1 (tv_shift_name) sixth.
        super(bindingComponent, root, ((LinearLayout) (bindings[3])),
                ((TextView) (bindings[9])), ((TextView) (bindings[10])),
                ((TextView) (bindings[7])), ((TextView) (bindings[6])),
                ((TextView) (bindings[1])), ((TextView) (bindings[5])),
                ((TextView) (bindings[4])), ((TextView) (bindings[8])),
                ((TextView) (bindings[2])));
        this.dirtyFlags = -1;
        ((LinearLayout) (bindings[0])).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work pending; 0x2 keeps hasPendingBindings true until
            // executeBindings clears it.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
