/*
 * Binds a leave form made of label, hint and input texts, a leave day type text and card, and an
 * included progress layout. executeBindings() takes the dirty bits under the lock and re-registers
 * field slots 0 to 3 with null. It then writes null texts, a null progress view model and a
 * visibility of 0 to the views whose masks match. onFieldChange() maps slots 0 to 3 to bits 1, 2,
 * 4 and 8, so a change in one slot redoes only that slot's view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class LeaveFormBinding extends FormInputBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    public final NeumorphCardView cvLeaveDayType;
    public final LayoutProgressBaseBinding progressBase;
    public final TextView tvLeaveDayType;
    /**
     * Bits 1, 2, 4 and 8 follow field slots 0 to 3, and bit 32 comes from invalidateAll(). No
     * method in this class sets bit 16.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int i = 0;
        // 63 is the union of all the bits. Each inner mask is 48 plus one slot bit; for example,
        // 49 = 32 + 16 + 1 for slot 0.
        if ((j & 63) != 0) {
            if ((j & 49) != 0) {
                updateRegistration(0, (ObservableField) null);
            }
            if ((j & 50) != 0) {
                updateRegistration(1, (ObservableField) null);
                // safeUnbox turns the null Integer into 0, which equals View.VISIBLE, so mask 50
                // makes both leave day type views visible.
                i = safeUnbox((Integer) null);
            }
            if ((j & 52) != 0) {
                updateRegistration(2, (ObservableField) null);
            }
            if ((j & 56) != 0) {
                updateRegistration(3, (ObservableField) null);
            }
        }
        // Slot 3's bit 8 (mask 56) drives the input field text. Slot 0's bit 1 drives the label,
        // slot 2's bit 4 the hint, and slot 1's bit 2 the visibility.
        if ((j & 56) != 0) {
            TextViewBindingAdapter.setText(this.inputField, (String) null);
        }
        if ((48 & j) != 0) {
            this.progressBase.setLayoutProgressVm((LayoutProgressVM) null);
        }
        if ((50 & j) != 0) {
            this.tvLeaveDayType.setVisibility(i);
            this.cvLeaveDayType.setVisibility(i);
        }
        if ((j & 49) != 0) {
            TextViewBindingAdapter.setText(this.labelText, (String) null);
        }
        if ((j & 52) != 0) {
            TextViewBindingAdapter.setText(this.hintText, (String) null);
        }
        executeBindingsOn(this.progressBase);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.progressBase.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is in every mask of executeBindings(), so the first pass touches every view.
            this.dirtyFlags = 32L;
        }
        this.progressBase.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only change id 0 counts. Any other id in a known slot, and any unknown slot, returns
        // false and leaves the flags alone.
        switch (i) {
            case 0:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    public LeaveFormBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills 11 slots: 0 is the FrameLayout, 1 to 5 are the bound views, 6 is the
        // included progress binding, and 7 to 10 are the views listed in VIEW_IDS.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, INCLUDES, VIEW_IDS));
    }

    private LeaveFormBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, (TextInputEditText) objects[5], (TextView) objects[1], (TextView) objects[2]);
        this.dirtyFlags = -1L;
        // The layout tags on bound views are cleared only after mapBindings has located those
        // views.
        this.inputField.setTag(null);
        ((FrameLayout) objects[0]).setTag(null);
        this.progressBase = (LayoutProgressBaseBinding) objects[6];
        if (this.progressBase != null) {
            setContainedBinding(this.progressBase);
        }
        this.tvLeaveDayType = (TextView) objects[3];
        this.tvLeaveDayType.setTag(null);
        this.cvLeaveDayType = (NeumorphCardView) objects[4];
        this.cvLeaveDayType.setTag(null);
        this.labelText.setTag(null);
        this.hintText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        INCLUDES.setIncludes(0, new String[]{"layout_progress_base"}, new int[]{6}, new int[]{R.layout.layout_progress_base});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_leave_type, 7);
        VIEW_IDS.put(R.id.tv_leave_day_type, 8);
        VIEW_IDS.put(R.id.btn_approve, 9);
        VIEW_IDS.put(R.id.btn_cancel, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable: every id returns false, so none of the layout's values can be set
        // through setVariable.
        return false;
    }
}
