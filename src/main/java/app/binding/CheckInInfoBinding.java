/*
 * Concrete binding for a check-in summary layout. It maps 14 view slots from the root, hands eight
 * of them to the superclass, registers itself on the root and schedules a first rebind. Its dirty
 * flag only tracks whether a rebind is pending, and nothing is computed from it.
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

/**
 * No variables are bound, so y() never reports a change and executeBindings() only clears the flags. The views
 * keep whatever other code sets on them.
 */
public final class CheckInInfoBinding extends ProfileHeaderBinding2 {
    /**
     * Maps layout ids to slots in the mapBindings array, where slot 0 is taken by the root layout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    public CheckInInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of 14 entries, one per slot, and each id in VIEW_IDS places
        // its view at the mapped index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, (IncludedLayouts) null, VIEW_IDS));
    }

    // The views are mapped first so they can be handed to the superclass constructor.
    private CheckInInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 9, 11, 3, 5, 8, 10 and 12 are passed in the superclass's parameter order, so
        // renumbering VIEW_IDS changes which view each superclass field receives.
        super(bindingComponent, root, (ImageView) bindings[6], (ImageView) bindings[9], (LinearLayout) bindings[11], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[12]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Storing the binding under R.id.dataBinding lets the data binding library find this
        // binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and schedules executeBindings. It must come after the views and
        // tags are set up.
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the -1 set in the constructor.
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        VIEW_IDS.put(R.id.iv_location, 1);
        VIEW_IDS.put(R.id.ll_check_in_info, 2);
        VIEW_IDS.put(R.id.tv_address_title, 3);
        VIEW_IDS.put(R.id.tv_check_in_time_title, 4);
        VIEW_IDS.put(R.id.tv_team_check_in_time, 5);
        VIEW_IDS.put(R.id.iv_in_feedback_form, 6);
        VIEW_IDS.put(R.id.tv_check_out_time_title, 7);
        VIEW_IDS.put(R.id.tv_team_check_out_time, 8);
        VIEW_IDS.put(R.id.iv_out_feedback_form, 9);
        VIEW_IDS.put(R.id.tv_total_time, 10);
        VIEW_IDS.put(R.id.ll_distance, 11);
        VIEW_IDS.put(R.id.tv_travelled_distance, 12);
        VIEW_IDS.put(R.id.viewBottomLine, 13);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
