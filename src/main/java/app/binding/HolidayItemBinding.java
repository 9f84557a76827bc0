/*
 * Binds a holiday list item: its root, month text, date button and name text are mapped once and
 * handed to the superclass as view references. There are no variables or observables, so
 * executeBindings only clears the dirty flag and setVariable refuses every id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphButton;

public final class HolidayItemBinding extends ButtonTextBinding {

    public static final android.util.SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        // Three views are found by id, into slots 1 to 3; slot 0 is the root ConstraintLayout,
        // four slots in all.
        VIEW_IDS.put(R.id.tvHolidayMonth, 1);
        VIEW_IDS.put(R.id.btnHolidayDate, 2);
        VIEW_IDS.put(R.id.tvHolidayName, 3);
    }

    public long dirtyFlags;

    public HolidayItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    // the views are looked up once and handed on to the superclass
    private HolidayItemBinding(DataBindingComponent bindingComponent, View root, Object[] viewArray) {
        super(bindingComponent, root,
                (NeumorphButton) viewArray[2],
                (ConstraintLayout) viewArray[0],
                (TextView) viewArray[1],
                (TextView) viewArray[3]);

        // This -1 is overwritten by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;

        ((ConstraintLayout) viewArray[0]).setTag(null);

        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object object, int changeType) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag; hasPendingBindings stays true until the next
            // executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
