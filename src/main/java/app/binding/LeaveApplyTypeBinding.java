package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.model.leave.LeaveApplyTypes;

import adapters.BindingAdapters;

/**
 * Binding used to bind the {@link LeaveApplyTypes} model to its layout.
 */
public final class LeaveApplyTypeBinding extends LeaveApplyTypesBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // dividerLine takes slot 2. The value TextView is slot 1 and the root is slot 0, giving 3
        // slots.
        sViewsWithIds.put(R.id.dividerLine, 2);
    }

    public long dirtyFlags = -1;
    public LeaveApplyTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.x(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LeaveApplyTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.value.setTag(null);
        root.setTag(R.id.dataBinding, this);
        t();
    }

    @Override
    public final void t() {
        synchronized(this) {
            // Bits: 0x1 means the model was set and 0x2 means a full rebind. f() acts on either
            // bit (0x3).
            dirtyFlags = 0x2L;
        }
        A();
    }

    @Override
    public final boolean m() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean y(int index, Object data, int fieldId) {
        // This binding registers nothing observable, so it never reports a change.
        return false;
    }
    @Override
    public final void setLeaveApplyTypes(@Nullable LeaveApplyTypes LeaveApplyTypes) {
        // The model is read only once, in the next f() pass. Later changes inside LeaveApplyTypes
        // are not seen until it is set again.
        this.leaveTypes = LeaveApplyTypes;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        e(9);
        super.A();
    }

    @Override
    public final void f() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LeaveApplyTypes LeaveApplyTypes = leaveTypes;
        String leaveTypesValue = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model clears the text by passing null.
                if (LeaveApplyTypes != null) {
                    // read leaveTypes.value
                    leaveTypesValue = LeaveApplyTypes.getValue();
                }


            if((dirtyFlags & 0x3L) != 0) {
                BindingAdapters.setText(this.value, leaveTypesValue);
            }
        }
    }
}
