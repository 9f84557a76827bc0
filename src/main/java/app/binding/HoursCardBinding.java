/*
 * Concrete binding for an hours card that maps the inflated views into a TextPairBinding and
 * clears both texts when bindings run after invalidation. invalidateAll sets a dirty bit and
 * requests a rebind; executeBindings reads and resets the bits under a lock, then writes null text
 * to the primary and secondary views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import androidx.databinding.adapters.TextViewBindingAdapter;


public final class HoursCardBinding extends TextPairBinding {
    // Views without binding expressions, mapped to their index in the bindings array
    public static final android.util.SparseIntArray hoursIdMap = new android.util.SparseIntArray();
    /**
     * Starts at -1, all bits set, so a pending rebind is reported until the constructor's
     * invalidateAll replaces it with 2.
     */
    public long dirtyFlags = -1;

    static {
        // mapBindings places the view with id tvHrs at index 3 of a four-slot array; slot 0 holds
        // the root card.
        hoursIdMap.put(R.id.tvHrs, 3);
    }

    public HoursCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, hoursIdMap));
    }

    private HoursCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes primaryText and slot 1 secondaryText.
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
        TextView tvHrs = (TextView) bindings[3];
        ((NeumorphCardView) bindings[0]).setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found from the view
        // later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        // The flags are copied and zeroed under the lock, so an invalidation arriving during the
        // writes below stays pending for the next pass.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 2, and 2 & 3 = 2, which is nonzero, so both
        // texts are set to null.
        if ((dirtyFlags2 & 3) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, null);
            TextViewBindingAdapter.setText(this.secondaryText, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
