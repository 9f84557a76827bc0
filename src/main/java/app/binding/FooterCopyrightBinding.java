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

@SuppressWarnings("unchecked")
public final class FooterCopyrightBinding extends ItemLabelsBinding {

    @Nullable
    public static final SparseIntArray idIndexMap;
    public long dirtyFlags;

    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.tvTitle, 1);
        idIndexMap.put(R.id.tvCopyRightText, 2);
    }

    public FooterCopyrightBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, null, idIndexMap));
    }

    private FooterCopyrightBinding(DataBindingComponent bindings, View root, Object[] views) {
        // Slot 2 (tvCopyRightText) is passed before slot 1 (tvTitle); swapping them would give
        // ItemLabelsBinding the two TextViews in the other order.
        super(bindings, root, (LinearLayout) views[0], (TextView) views[2], (TextView) views[1]);

        // -1 marks everything dirty until invalidateAll below sets the single bit 1.
        this.dirtyFlags = -1L;

        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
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
        // No observable is registered, so no change report can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so setting any variable returns false.
        return false;
    }
}
