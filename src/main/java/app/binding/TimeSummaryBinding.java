/*
 * Binds a time summary layout whose twelve text views show required, grace, actual and diff times
 * for in, out and total, mapped to slots 1 to 12. Only slot 0, the root LinearLayout, is passed to
 * the parent. There are no variables or observed fields, so executeBindings only clears the
 * pending flag.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;

public final class TimeSummaryBinding extends SingleLayoutBinding {

    public TimeSummaryBinding(DataBindingComponent androidDataBindingComponent, View root) {
        // Thirteen slots: the root at 0 plus the twelve ids in viewIdMap, numbered 1 to 12.
        this(androidDataBindingComponent, root, ViewDataBinding.mapBindings(androidDataBindingComponent, root, 13, null, viewIdMap));
    }

    private TimeSummaryBinding(DataBindingComponent androidDataBindingComponent, View root, Object[] bindings) {
        super(androidDataBindingComponent, root, (LinearLayout) bindings[0]);
        // The root's plain tag is cleared before this binding is stored under the R.id.dataBinding
        // key.
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static final android.util.SparseIntArray viewIdMap;

    static {
        viewIdMap = new android.util.SparseIntArray();
        // Slots go in groups of four: 1 to 4 for in, 5 to 8 for out and 9 to 12 for total. Each
        // group is ordered required, grace, actual, diff.
        viewIdMap.put(com.velnetia.kca.R.id.tv_in_required_time, 1);
        viewIdMap.put(com.velnetia.kca.R.id.tv_in_grace_time, 2);
        viewIdMap.put(com.velnetia.kca.R.id.tv_in_actual_time, 3);
        viewIdMap.put(com.velnetia.kca.R.id.tv_in_diff_time, 4);
        viewIdMap.put(com.velnetia.kca.R.id.tv_out_required_time, 5);
        viewIdMap.put(com.velnetia.kca.R.id.tv_out_grace_time, 6);
        viewIdMap.put(com.velnetia.kca.R.id.tv_out_actual_time, 7);
        viewIdMap.put(com.velnetia.kca.R.id.tv_out_diff_time, 8);
        viewIdMap.put(com.velnetia.kca.R.id.tv_total_required_time, 9);
        viewIdMap.put(com.velnetia.kca.R.id.tv_total_grace_time, 10);
        viewIdMap.put(com.velnetia.kca.R.id.tv_total_actual_time, 11);
        viewIdMap.put(com.velnetia.kca.R.id.tv_total_diff_time, 12);
    }

    public long mDirtyFlags = -1;


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means a rebind is pending. The constructor's call here replaces
            // the field's starting value of -1.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }
}
