/*
 * Holds a row of a left button, a month text and a right button inside a LinearLayout, with no
 * variables or observed fields, so its only state is whether a bind is pending. mapBindings fills
 * four slots: the root in slot 0 and the three ids from idIndexMap in slots 1 to 3, which the
 * constructor hands to ImageButtonRowBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

@SuppressWarnings("unchecked")
public final class CalendarHeaderBinding extends ImageButtonRowBinding {

    @Nullable
    public static final SparseIntArray idIndexMap;
    public long dirtyFlags;

    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.leftButton, 1);
        idIndexMap.put(R.id.monthText, 2);
        idIndexMap.put(R.id.rightButton, 3);
    }

    public CalendarHeaderBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, null, idIndexMap));
    }

    private CalendarHeaderBinding(DataBindingComponent bindings, View root, Object[] views) {
        // Passes the left button, the month text and the right button first, then the root layout
        // last.
        super(bindings, root, (NeumorphImageButton) views[1], (TextView) views[2], (NeumorphImageButton) views[3], (LinearLayout) views[0]);

        this.dirtyFlags = -1L;

        rowLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so executing only clears the flag that invalidateAll set.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            pending = false;
            if (this.dirtyFlags != 0L) {
                pending = true;
            }
        }
        return pending;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable is ever registered, so change reports are always declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted here.
        return false;
    }
}
