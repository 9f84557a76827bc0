/*
 * Concrete binding that reuses the title/value row superclass for a card layout. The constructor
 * maps the inflated views into an eight-slot array, hands the two text views to the superclass and
 * marks everything dirty. Observable changes and invalidateAll set bits in mDirtyFlags and request
 * a rebind, and executeBindings then snapshots and clears those bits and updates only what they
 * cover. No variable is ever accepted, so each pass clears the two registrations and sets both
 * texts to null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ExceptionStatusCardBinding extends TitleValueRowBinding {

    /**
     * Maps layout ids to the fixed indices 3 to 7 of the bindings array; the constructor reads
     * indices 0 to 2 as the root and the title and value views.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.et_status_card, 3);
        viewsWithIds.put(R.id.tv_exception_status, 4);
        viewsWithIds.put(R.id.et_reg_emarks, 5);
        viewsWithIds.put(R.id.btn_approve, 6);
        viewsWithIds.put(R.id.btn_cancel, 7);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x8;
     * bit 0x1 means the title field changed and 0x2 the value field.
     */
    public long mDirtyFlags = -1L;

    public ExceptionStatusCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }

    // Takes the views that were mapped once for the root
    private ExceptionStatusCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[1],
                (TextView) bindings[2]);
        // The approve, cancel, remarks, card and spinner views are only cast into locals and are
        // not stored in any field.
        NeumorphButton btnApprove = (NeumorphButton) bindings[6];
        NeumorphButton btnCancel = (NeumorphButton) bindings[7];
        TextInputEditText etRegEmarks = (TextInputEditText) bindings[5];
        NeumorphCardView etStatusCard = (NeumorphCardView) bindings[3];
        Spinner tvExceptionStatus = (Spinner) bindings[4];
        LinearLayout rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        this.title.setTag(null);
        this.value.setTag(null);
        // Tagging the root with this binding lets the library find the existing binding for this
        // view instead of creating another.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so a change that arrives during the
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view model is bound here, so the registrations and texts are cleared
        ObservableField<String> viewModelTitle = null;
        ObservableField<String> viewModelValue = null;

        // Example: after invalidateAll the flags are 0x8; 0x8 & 0xd and 0x8 & 0xe are both
        // non-zero, so both registrations and both texts are cleared, while a lone title change
        // (0x1) touches only the title.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                    updateRegistration(0, viewModelTitle);
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    updateRegistration(1, viewModelValue);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.title, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.value, null);
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
                requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelValue((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        // Field id 0 means the whole observable changed; returning true tells the library the
        // binding is now dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValue(ObservableField<String> viewModelValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }
}
