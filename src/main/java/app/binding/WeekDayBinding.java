/*
 * Binds a week-day row whose binding expressions reduce to constants, because no variables can be
 * set. Each pass clears the observable registrations in slots 0 and 1, hides the action button and
 * sets both text views to null. onFieldChange marks bit 0x1 or 0x2 for those slots, and
 * invalidateAll marks 0x8, which triggers all three updates.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Slots 1, 2 and 3 hold the text view, weekDayView and actionButton; slot 0 is the root and slot 4
 * is the id mapped in viewIds.
 */
public final class WeekDayBinding extends SingleTextBinding{
    @androidx.annotation.Nullable
    public static final SparseIntArray viewIds;
    /**
     * Bits: 0x1 beActive, 0x2 label2, 0x8 full invalidation; the constructor's invalidateAll
     * replaces the initial -1.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final TextView weekDayView;
    @NonNull
    public final Button actionButton;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.week_day_view, 4);
    }

    public WeekDayBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills 5 slots: four tagged views plus week_day_view through viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private WeekDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.weekDayView = (TextView) bindings[2];
        this.weekDayView.setTag(null);
        this.actionButton = (Button) bindings[3];
        this.actionButton.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x8 is included in masks 0xd, 0xe and 0xc, so a full invalidation runs every update
            // in executeBindings.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 holds an ObservableBoolean and slot 1 an ObservableField; other slots return
        // false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBeActive((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLabel2((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBeActive(ObservableBoolean BeActive, int fieldId) {
        // Only the whole-object change (fieldId 0) sets the bit.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel2(ObservableField Label2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots the flags and clears them under the lock, so changes arriving mid-pass set
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int beActiveViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: a beActive change sets 0x1; 0x1 & 0xd is nonzero, so the button is set to
            // GONE, while the 0xe text update is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                // no observable is bound here, so the registration is cleared
                updateRegistration(0, (ObservableBoolean) null);
                if((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= 0x10L;
                }
                // This group always yields GONE, so the button is hidden on every pass that
                // reaches it.
                beActiveViewGONEViewVISIBLE = View.GONE;
            }

            if ((dirtyFlags & 0xeL) != 0) {
                // Clears slot 1 the same way slot 0 is cleared above.
                updateRegistration(1, (ObservableField) null);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // On a full invalidation weekDayView's text is set to null.
            TextViewBindingAdapter.setText(this.weekDayView, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.actionButton.setVisibility(beActiveViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.textView, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so the observables in slots 0 and 1 are never supplied
        // through this method.
        return false;
    }
}
