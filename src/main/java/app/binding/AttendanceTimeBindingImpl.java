/*
 * Binds a fixed attendance time row that has no variables. The constructor maps the layout's views
 * into an 11-slot array, hands five of them to SummaryTextBinding and tags the root with this
 * binding. Because nothing is observed, the dirty flag only records whether a first pass is
 * pending, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;

public final class AttendanceTimeBindingImpl extends SummaryTextBinding {
    /**
     * This maps view ids to slots in the array that mapBindings fills; slot 0 is the root, which
     * is not listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        final SparseIntArray viewsWithIds = sViewsWithIds;
        viewsWithIds.put(R.id.viewHeaderLine, 1);
        viewsWithIds.put(R.id.llLocation, 2);
        viewsWithIds.put(R.id.tvLocation, 3);
        viewsWithIds.put(R.id.llInOutTime, 4);
        viewsWithIds.put(R.id.ll_in_time, 5);
        viewsWithIds.put(R.id.tv_in_title, 6);
        viewsWithIds.put(R.id.tv_in_required_time, 7);
        viewsWithIds.put(R.id.tv_in_grace_time, 8);
        viewsWithIds.put(R.id.tv_in_actual_time, 9);
        viewsWithIds.put(R.id.tv_in_diff_time, 10);
    }

    public AttendanceTimeBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Eleven is one more than the highest slot in sViewsWithIds, and null means there are no
        // included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
    }

    // Views are mapped once and handed over here, so the super call can use them.
    private AttendanceTimeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The order must match SummaryTextBinding's parameters: slot 2 is the location row, 9 and
        // 10 the actual and difference times, 6 the in title and 3 the location text.
        super(
                bindingComponent, view,
                (LinearLayout) bindings[2],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[6],
                (TextView) bindings[3]
        );
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        // This lets the library find this binding again from its root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass, which executeBindings resets to zero.
            this.mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Returns false because this binding never registers an observable.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0x0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
