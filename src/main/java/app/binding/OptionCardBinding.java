/*
 * Binding for a card layout with no bound expressions: it only locates its views and keeps a
 * single pending flag. The constructor maps five slots by id and tag, passes them to
 * BaseCardBinding and calls invalidateAll, which sets the flag and requests a rebind.
 * executeBindings does nothing but clear that flag. It takes no variables and observes nothing, so
 * setVariable and onFieldChange always return false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

public final class OptionCardBinding extends BaseCardBinding {

    public static final SparseIntArray viewIds;

    public long pendingFlags = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ibOptionCard, 1);
        viewIds.put(R.id.ibOption, 2);
        viewIds.put(R.id.tv_required, 3);
        viewIds.put(R.id.tvCheckValue, 4);
    }

    public OptionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    /**
     * Slot 0 is the tagged root layout; slots 1 to 4 come from the id table.
     */
    private OptionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] os) {
        super(
                bindingComponent,
                view,
                (NeumorphImageButton) os[2],
                (NeumorphCardView) os[1],
                (LinearLayout) os[0],
                (TextView) os[4]
        );
        TextView tvRequired = (TextView) os[3];
        this.contentLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with 1, so hasPendingBindings reports true until the
            // requested pass runs.
            pendingFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
