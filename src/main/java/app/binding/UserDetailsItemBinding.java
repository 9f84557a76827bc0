/*
 * Binds one list item to a ShiftItemViewModel, where four observable string fields (request date,
 * employee id, shift and employee name) each feed one text view. Setting the user or a field
 * change marks bits in mDirtyFlags and requests a rebind. executeBindings re-reads only the fields
 * whose bits are set, registers on them again so later changes are heard, and sets text only on
 * those views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import de.hdodenhof.circleimageview.CircleImageView;

import app.callbacks2.ShiftItemViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class UserDetailsItemBinding extends UserProfileBinding {

    /**
     * Ids map to slots 5 to 10; slot 0 is the root card and slots 1 to 4 are the tagged text
     * views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        UserDetailsItemBinding.sViewsWithIds.put(R.id.list_item, 5);
        UserDetailsItemBinding.sViewsWithIds.put(R.id.cl_user_details, 6);
        UserDetailsItemBinding.sViewsWithIds.put(R.id.ivProfileIcon, 7);
        UserDetailsItemBinding.sViewsWithIds.put(R.id.divider1, 8);
        UserDetailsItemBinding.sViewsWithIds.put(R.id.fl_cancel, 9);
        UserDetailsItemBinding.sViewsWithIds.put(R.id.fl_check, 10);
    }

    /**
     * Bits: 0x1 requestDateText, 0x2 employeeIdText, 0x4 shiftText, 0x8 employeeNameText changed,
     * 0x10 user replaced, 0x20 full invalidation.
     */
    public long mDirtyFlags;

    public UserDetailsItemBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, UserDetailsItemBinding.sViewsWithIds));
    }

    // Views are mapped before the superclass is constructed so they can be handed to it
    private UserDetailsItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (NeumorphImageButton) bindings[9], (NeumorphImageButton) bindings[10],
                (CircleImageView) bindings[7], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3],
                (TextView) bindings[4]);
        // -1 marks everything dirty until invalidateAll narrows it to 0x20.
        this.mDirtyFlags = -1L;
        ((NeumorphCardView) bindings[0]).setTag((Object) null);
        (this.textSecond).setTag((Object) null);
        (this.textThird).setTag((Object) null);
        (this.textFirst).setTag((Object) null);
        (this.textFourth).setTag((Object) null);
        // Lets the data binding library find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setUser(final ShiftItemViewModel user) {
        this.mUser = user;
        synchronized (this) {
            // Locked so the bit survives a concurrent read-and-clear in executeBindings.
            this.mDirtyFlags |= 0x10L;
        }
        // 21 is the variable id that setVariable routes to this setter.
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen together, so changes made during this pass schedule
            // another one.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ShiftItemViewModel user = this.mUser;
        String s = null;
        String o = null;
        String o2 = null;
        String s2 = null;
        // Each mask is one field bit plus 0x10|0x20: 0x31 is date, 0x32 id, 0x34 shift and 0x38
        // name. For example, an employeeIdText change sets 0x2. Then 0x2 & 0x32 is nonzero but 0x2
        // & 0x31 is zero, so only textSecond is reset.
        if ((0x3FL & mDirtyFlags) != 0x0L) {
            if ((mDirtyFlags & 0x31L) != 0x0L) {
                ObservableField<String> requestDateText;
                if (user != null) {
                    requestDateText = user.requestDateText;
                } else {
                    requestDateText = null;
                }
                // Local id 0 here matches case 0 in onFieldChange, and ids 1 to 3 follow for the
                // other fields. A missing user or field leaves that text null.
                this.updateRegistration(0, requestDateText);
                if (requestDateText != null) {
                    o = requestDateText.get();
                }
            }
            if ((mDirtyFlags & 0x32L) != 0x0L) {
                ObservableField<String> employeeIdText;
                if (user != null) {
                    employeeIdText = user.employeeIdText;
                } else {
                    employeeIdText = null;
                }
                this.updateRegistration(1, employeeIdText);
                if (employeeIdText != null) {
                    o2 = employeeIdText.get();
                }
            }
            if ((mDirtyFlags & 0x34L) != 0x0L) {
                ObservableField<String> shiftText;
                if (user != null) {
                    shiftText = user.shiftText;
                } else {
                    shiftText = null;
                }
                this.updateRegistration(2, shiftText);
                if (shiftText != null) {
                    s2 = shiftText.get();
                }
            }
            if ((mDirtyFlags & 0x38L) != 0x0L) {
                ObservableField<String> employeeNameText;
                if (user != null) {
                    employeeNameText = user.employeeNameText;
                } else {
                    employeeNameText = null;
                }
                this.updateRegistration(3, employeeNameText);
                if (employeeNameText != null) {
                    s = employeeNameText.get();
                }
            }
        } else {
            // When nothing is dirty, all texts stay null and no setText below runs, because every
            // mask needs one of the bits in 0x3F.
            s2 = (s = (o2 = (o = null)));
        }
        if ((mDirtyFlags & 0x32L) != 0x0L) {
            // textSecond shows employeeIdText, textThird the name, textFirst the request date and
            // textFourth the shift.
            TextViewBindingAdapter.setText(this.textSecond, o2);
        }
        if ((mDirtyFlags & 0x38L) != 0x0L) {
            TextViewBindingAdapter.setText(this.textThird, s);
        }
        if ((mDirtyFlags & 0x31L) != 0x0L) {
            TextViewBindingAdapter.setText(this.textFirst, o);
        }
        if ((mDirtyFlags & 0x34L) != 0x0L) {
            TextViewBindingAdapter.setText(this.textFourth, s2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed, because 0x20 alone matches all four masks.
            this.mDirtyFlags = 32L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the local id given to updateRegistration: 0 date, 1 id, 2 shift, 3 name. Only
        // property id 0 sets the matching bit; anything else returns false.
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 0: {
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other variable ids are rejected with false.
        if (21 == variableId) {
            setUser((ShiftItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
