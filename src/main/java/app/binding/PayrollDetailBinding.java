/*
 * Binds one payroll card. The title shows the value of payroll.getImonth(), and two click
 * callbacks route taps on the icon and on the card to the listener. The payroll and the listener
 * live in fields of the base class. setPayroll marks the title dirty, while clicks read both
 * fields at tap time, so a new listener takes effect without rebinding. The click listeners are
 * attached on a full invalidate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.model.payroll.Payroll;
import com.velnetia.kca.neumorphism.NeumorphCardView;

import payroll.PayrollActions;
import androidx.databinding.adapters.TextViewBindingAdapter;


public final class PayrollDetailBinding extends PayrollItemBinding implements OnClickListener.ClickHandler  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tvTitle is located by id in slot 3 but not bound; slots 0 to 2 hold the card, the title
        // and the icon.
        sViewsWithIds.put(com.velnetia.kca.R.id.tvTitle, 3);
    }

    /**
     * Bits: 0x1 payroll, 0x4 listener, 0x8 full invalidate; -1 marks everything dirty until the
     * first pass.
     */
    public long mDirtyFlags = -1L;

    public final NeumorphCardView cardView;

    public final OnClickListener mCallback1;

    public final OnClickListener mCallback2;

    public PayrollDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // The views are mapped first so they can be handed to the super constructor
    private PayrollDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1]);
        TextView tvTitle = (TextView) bindings[3];
        this.icon.setTag(null);
        this.cardView = (NeumorphCardView) bindings[0];
        this.cardView.setTag(null);
        this.title.setTag(null);
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        // The number is the source id passed back to onClick: 2 for the icon's listener and 1 for
        // the card's.
        this.mCallback1 = new OnClickListener(this, 2);
        this.mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Payroll payroll = this.payroll;
        String payrollImonth = null;
        // Mask 9 means a payroll change or a full invalidate; with a null payroll the title is set
        // to null.
        final long MASK_1 = dirtyFlags & 9L;
        if (MASK_1 != 0L && payroll != null) {
            payrollImonth = payroll.getImonth();
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // Attached only under 0x8, because the callbacks are fixed objects that look up
            // payroll and listener when tapped.
            this.icon.setOnClickListener(mCallback1);
            this.cardView.setOnClickListener(mCallback2);
        }
        if (MASK_1 != 0L) {
            TextViewBindingAdapter.setText(this.title, payrollImonth);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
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
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId) {
        // Both cases read the fields at tap time; with no listener the tap is ignored, and a null
        // payroll is passed on as null.
        switch (sourceId) {
            case 2: {
                Payroll payroll = this.payroll;
                PayrollActions.PayrollListener listener = this.listener;
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onIconClick(payroll);
                }
                break;
            }
            case 1: {
                Payroll payroll = this.payroll;
                PayrollActions.PayrollListener listener = this.listener;
                boolean listenerJavaLangObjectNull = false;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onItemClick(payroll);
                }
                break;
            }
        }
    }

    @Override
    public final void setPayroll(@Nullable Payroll val) {
        this.payroll = val;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 16 is the payroll variable id that setVariable also accepts.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void setListener(@Nullable PayrollActions.PayrollListener val) {
        this.listener = val;
        synchronized(this) {
            // Bit 0x4 is in no mask of executeBindings, since clicks read the listener directly;
            // the rebind requested here just clears the flags.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void clearBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 16 and 17 map to payroll and listener; any other id returns false and changes
        // nothing.
        if (16 == variableId) {
            setPayroll((Payroll) variable);
        } else if (17 == variableId) {
            setListener((PayrollActions.PayrollListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
