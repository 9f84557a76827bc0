/*
 * Concrete binding for a time-summary row that maps five text views by id and passes four of them
 * to StatusTextsBinding. It binds no variables: invalidateAll sets a dirty flag and requests a
 * rebind, and executeBindings only clears the flag.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.velnetia.kca.R;

public final class TimeSummaryBinding2 extends StatusTextsBinding {
    // Views without binding expressions, mapped to their index in the bindings array
    public static final android.util.SparseIntArray summaryIdMap = new android.util.SparseIntArray();
    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll sets it to 1 and
     * executeBindings clears it.
     */
    public long dirtyFlags = -1;

    static {
        // mapBindings fills a six-slot array, with the root LinearLayout at 0 and these ids at 1
        // to 5.
        summaryIdMap.put(R.id.tv_out_title, 1);
        summaryIdMap.put(R.id.tv_total_required_time, 2);
        summaryIdMap.put(R.id.tv_total_grace_time, 3);
        summaryIdMap.put(R.id.tv_total_actual_time, 4);
        summaryIdMap.put(R.id.tv_total_diff_time, 5);
    }

    public TimeSummaryBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, summaryIdMap));
    }

    private TimeSummaryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base-class arguments come from slots 4, 5, 3 and 2, that is actual, diff, grace and
        // required time, not in id order; slot 1 is not passed to the base class.
        super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        TextView ivOuTitle = (TextView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Only resets the flag, so hasPendingBindings returns false afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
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
