/*
 * Maps a 22-slot layout of location and in/out time views onto the PageLayoutBinding base without
 * binding any data to them. Slots 1 to 21 are found by view id and slot 0 is handled in the
 * constructor. After construction, the binding keeps only a single dirty bit, which
 * executeBindings clears without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class InOutTimeBinding extends PageLayoutBinding {

    /**
     * Slot numbers here must match the positions the private constructor passes to the base. Slot
     * 0 has no id entry and is cleared separately in the constructor.
     */
    public static final SparseIntArray sViewIds;
    static
    {
        sViewIds = new SparseIntArray();
        sViewIds.put(com.velnetia.kca.R.id.viewHeaderLine, 1);
        sViewIds.put(com.velnetia.kca.R.id.llLocation, 2);
        sViewIds.put(com.velnetia.kca.R.id.tvLocation, 3);
        sViewIds.put(com.velnetia.kca.R.id.llInOutTime, 4);
        sViewIds.put(com.velnetia.kca.R.id.ll_in_time, 5);
        sViewIds.put(com.velnetia.kca.R.id.tv_in_title, 6);
        sViewIds.put(com.velnetia.kca.R.id.tv_in_required_time, 7);
        sViewIds.put(com.velnetia.kca.R.id.tv_in_grace_time, 8);
        sViewIds.put(com.velnetia.kca.R.id.tv_in_actual_time, 9);
        sViewIds.put(com.velnetia.kca.R.id.tv_in_diff_time, 10);
        sViewIds.put(com.velnetia.kca.R.id.iv_in_feedback_form, 11);
        sViewIds.put(com.velnetia.kca.R.id.ll_out_time, 12);
        sViewIds.put(com.velnetia.kca.R.id.tv_out_title, 13);
        sViewIds.put(com.velnetia.kca.R.id.tv_out_required_time, 14);
        sViewIds.put(com.velnetia.kca.R.id.tv_out_grace_time, 15);
        sViewIds.put(com.velnetia.kca.R.id.tv_out_actual_time, 16);
        sViewIds.put(com.velnetia.kca.R.id.tv_out_diff_time, 17);
        sViewIds.put(com.velnetia.kca.R.id.iv_out_feedback_form, 18);
        sViewIds.put(com.velnetia.kca.R.id.viewFooterLine, 19);
        sViewIds.put(com.velnetia.kca.R.id.btnCollapseExpand, 20);
        sViewIds.put(com.velnetia.kca.R.id.bootomLine, 21);
    }

    /**
     * Starts fully set. invalidateAll then replaces it with 0x1, the only bit this class uses.
     */
    public long mDirtyFlags = -1L;

    public InOutTimeBinding(DataBindingComponent bindingComponent, View root) {
        // This layout has no included layouts, so null is passed for them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewIds));
    }

    // The mapped views have to exist before the base binding is constructed.
    private InOutTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (View) bindings[21], (Button) bindings[20], (ImageView) bindings[11], (ImageView) bindings[18], (LinearLayout) bindings[5]
                , (LinearLayout) bindings[2], (LinearLayout) bindings[12], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[7]
                , (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[15], (TextView) bindings[14]
                , (TextView) bindings[13], (FrameLayout) bindings[19], (FrameLayout) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only marks that a pass is due. executeBindings updates no views.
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
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is all a pass does, so hasPendingBindings returns false after it.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
