/*
 * Binds a holiday row layout. The constructor maps four slots using viewIdMap, passes the root
 * LinearLayout and the three text views to the parent, tags the root with this binding and
 * schedules a rebind. There are no variables or observed fields, so the dirty flag only marks a
 * pending rebind, and executeBindings clears it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;

public final class HolidayBinding extends TripleTextBinding {

    public HolidayBinding(DataBindingComponent androidDataBindingComponent, View root) {
        this(androidDataBindingComponent, root, ViewDataBinding.mapBindings(androidDataBindingComponent, root, 4, null, viewIdMap));
    }

    private HolidayBinding(DataBindingComponent androidDataBindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order 1, 3, 2. The restriction view in slot 3 therefore goes
        // to the parent's third view argument, ahead of the type view in slot 2.
        super(androidDataBindingComponent, root, (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        // this.root is the parent's field for the slot 0 LinearLayout. Its plain tag is cleared
        // before the root view gets the binding tag.
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static final android.util.SparseIntArray viewIdMap;

    static {
        // Slot 0 is not in this map because it is the root. The three text views take slots 1 to
        // 3, which fits the array size of 4.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(com.velnetia.kca.R.id.tvHolidayName, 1);
        viewIdMap.put(com.velnetia.kca.R.id.tvHolidayType, 2);
        viewIdMap.put(com.velnetia.kca.R.id.tvHolidayRestriction, 3);
    }

    public long mDirtyFlags = -1;


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value means a rebind is pending until executeBindings resets it to 0.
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
        // No variable id is accepted, so every call returns false and nothing is stored.
        return false;
    }
}
