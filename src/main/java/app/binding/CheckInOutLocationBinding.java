/*
 * Binding for a check-in/check-out location item that binds no data. The constructor maps the
 * layout's views into an eight-slot array, hands three of them to ListItemBinding, clears the
 * root's binding tag and schedules one pass. The dirty flag only records whether that pass has
 * run, since executeBindings() writes no view and setVariable() accepts no variable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;

public final class CheckInOutLocationBinding extends ListItemBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Keys are view ids and values are the indices where mapBindings stores each view. Of
        // these, only indices 3, 4 and 7 are passed to the superclass.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.iv_location, 1);
        VIEWS_WITH_IDS.put(R.id.tv_check_in_title, 2);
        VIEWS_WITH_IDS.put(R.id.tv_check_in_address, 3);
        VIEWS_WITH_IDS.put(R.id.check_out_view, 4);
        VIEWS_WITH_IDS.put(R.id.iv_location1, 5);
        VIEWS_WITH_IDS.put(R.id.tv_check_out_title, 6);
        VIEWS_WITH_IDS.put(R.id.tv_check_out_address, 7);
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll() narrows it to bit 0, and
     * executeBindings() clears it.
     */
    public long mDirtyFlags = -1L;
    public CheckInOutLocationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEWS_WITH_IDS));
    }
    private CheckInOutLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            );
        
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag. executeBindings() simply clears it, and no view is written.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default :
            return false;
        }
    }



    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
