/*
 * Binds an exceptions dialog to one ExceptionsResponse and shows its date in titleText.
 * setExceptionsResponse stores the value, sets dirty bit 1 and requests a rebind, while
 * invalidateAll sets bit 4. executeBindings takes and clears the flags under the lock and writes
 * the title when either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.model.exceptions.ExceptionsResponse;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ExceptionDetailsBindingImpl extends ExceptionsDialogBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        final SparseIntArray viewsWithIds = sViewsWithIds;
        // Slots 0 and 1 are not listed here, yet the constructor still reads them as the root card
        // and the title text.
        viewsWithIds.put(R.id.tv_exception_type, 2);
        viewsWithIds.put(R.id.fl_bg_status, 3);
        viewsWithIds.put(R.id.fl_regularise_resubmit, 4);
    }

    public ExceptionDetailsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    // Views are mapped once and handed over here, so the super call can use them.
    private ExceptionDetailsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(
                bindingComponent, view,
                (NeumorphButton) bindings[3],
                (NeumorphButton) bindings[4],
                (NeumorphCardView) bindings[0],
                (TextView) bindings[1],
                (TextView) bindings[2]
        );
        this.mDirtyFlags = -1;
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside mask 5 in executeBindings, so a full refresh rewrites the title
            // even when no response has been set.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void setExceptionsResponse(ExceptionsResponse exceptionsResponse) {
        // The field is written outside the lock; only the dirty bit update is synchronized.
        this.mExceptionsResponse = exceptionsResponse;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Six is the same variable id that setVariable routes here.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str = null;
        ExceptionsResponse exceptionsResponse = this.mExceptionsResponse;
        // Mask 5 covers bit 1 from setExceptionsResponse and bit 4 from invalidateAll. For
        // example, j = 1 gives 1 & 5 = 1 and the date is read; j = 4 gives 4 & 5 = 4, and with a
        // null response str stays null, so the title is set to null.
        if ((j & 5) != 0x0 && exceptionsResponse != null) {
            str = exceptionsResponse.getDate();
        }
        if ((j & 5) != 0x0) {
            TextViewBindingAdapter.setText(this.titleText, str);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, which tells the caller this binding ignored the variable.
        if (6 == variableId) {
            setExceptionsResponse((ExceptionsResponse) variable);
        } else {
            return false;
        }
        return true;
    }
}
