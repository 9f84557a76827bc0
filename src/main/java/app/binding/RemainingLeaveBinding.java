/*
 * Binds a row whose root LinearLayout holds a count text, a circular progress bar and a name text.
 * Only the count text is handed to the superclass. Nothing is bound from a view model, so
 * executeBindings just clears the flag and setVariable refuses every id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class RemainingLeaveBinding extends SingleTextBinding {
    public static final android.util.SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        // Three children are found by id, into slots 1 to 3 of four; slot 0 is the root.
        VIEW_IDS.put(R.id.remaining_leave_count, 1);
        VIEW_IDS.put(R.id.circularProgressBar, 2);
        VIEW_IDS.put(R.id.leave_name, 3);
    }
    public long dirtyFlags;

    public RemainingLeaveBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, VIEW_IDS));
    }

    // the views are looked up once and handed on to the superclass
    private RemainingLeaveBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (TextView) bindings[1]);
        CircularProgressBar progressBar = (CircularProgressBar) bindings[2];
        TextView leaveName = (TextView) bindings[3];
        this.dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // The single bit 1 keeps hasPendingBindings true until executeBindings runs.
            this.dirtyFlags = 1;
        }
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable is registered, so no change can raise a flag.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
