/*
 * Binds one leave-encashment row. The card gets a click callback that passes the row's current
 * LeaveEncashmentResponse to the adapter's ItemClickListener. setListener and setLeaveEncashment
 * only store their value, set a dirty bit and request a rebind; no view text is bound here.
 * onClick reads both fields at click time, so a later setter call takes effect without binding the
 * card again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.model.leave.LeaveEncashmentResponse;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.view.leave.LeaveEncashRequestsAdapter;

public final class LeaveEncashRequestBinding extends LeaveEncashBinding implements OnClickListener.ClickHandler {

    /**
     * Ids map to slots 1 to 5, and slot 0 is the root card.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        LeaveEncashRequestBinding.sViewsWithIds.put(R.id.tv_leave_date, 1);
        LeaveEncashRequestBinding.sViewsWithIds.put(R.id.tv_day_before, 2);
        LeaveEncashRequestBinding.sViewsWithIds.put(R.id.tv_leave_title, 3);
        LeaveEncashRequestBinding.sViewsWithIds.put(R.id.tv_days_count, 4);
        LeaveEncashRequestBinding.sViewsWithIds.put(R.id.btn_request_status, 5);
    }

    public final CardView cardView;
    /**
     * Created once with id 1, it forwards card clicks to onClick on this binding.
     */
    public final OnClickListener callback;
    public long mDirtyFlags;

    public LeaveEncashRequestBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, LeaveEncashRequestBinding.sViewsWithIds));
    }

    // Views are mapped before the superclass is constructed so they can be handed to it
    private LeaveEncashRequestBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (NeumorphButton) bindings[5], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        // -1 marks everything dirty until invalidateAll narrows it to 0x8.
        this.mDirtyFlags = -1L;
        this.cardView = (CardView) bindings[0];
        (this.cardView).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.callback = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void setListener(final LeaveEncashRequestsAdapter.ItemClickListener listener) {
        this.mAdapterListener = listener;
        synchronized (this) {
            // Bits: 0x1 listener, 0x4 item, 0x8 full invalidation. executeBindings acts only on
            // 0x8.
            this.mDirtyFlags |= 0x1L;
        }
        // 8 and 10 are the variable ids that setVariable routes to these two setters.
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void setLeaveEncashment(final LeaveEncashmentResponse leaveEncashment) {
        this.mLeaveEncashment = leaveEncashment;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final void onClick(final int n) {
        final LeaveEncashRequestsAdapter.ItemClickListener itemClickListener = this.mAdapterListener;
        final LeaveEncashmentResponse leaveEncashmentResponse = this.mLeaveEncashment;
        boolean b = false;
        // With no listener a click does nothing; with a listener but no item, null is passed on.
        if (itemClickListener != null) {
            b = true;
        }
        if (b) {
            itemClickListener.onItemClick(leaveEncashmentResponse);
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The callback is attached only on full invalidation, which the constructor triggers.
        // Later setter bits are cleared without touching the card.
        if ((mDirtyFlags & 0x8L) != 0x0L) {
            (this.cardView).setOnClickListener(this.callback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observables are registered, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (8 == variableId) {
            setListener((LeaveEncashRequestsAdapter.ItemClickListener) variable);
        } else if (10 == variableId) {
            setLeaveEncashment((LeaveEncashmentResponse) variable);
        } else {
            return false;
        }
        return true;
    }
}
