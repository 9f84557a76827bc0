/*
 * Binds a withdraw-request row: a FrameLayout container and five text views. onFieldChange turns a
 * change in any of five registered observables into its own dirty bit, and invalidateAll sets bit
 * 0x40. executeBindings takes and clears the bits under the lock. Each view update is guarded by a
 * mask made of its own bit plus 0x60, so a full refresh updates everything, while a single
 * observable change touches only its own view. executeBindings passes null to every registration
 * slot and gives the views fixed values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velnetia.kca.R;

public final class RequestWithdrawBinding extends FiveTextViewsBinding {
    public RequestWithdrawBinding(DataBindingComponent bindingComponent, View root) {
        // The root is scanned into nine slots. idToIndex places tv_request_withdraw and
        // dividerLine at 7 and 8, and the container at 6 and the text views at 1 to 5 go to the
        // superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, idToIndex));
    }
    private RequestWithdrawBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[6], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);
        this.container.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        // Each registered observable marks its own dirty bit when its value changes.
        switch (mLocalFieldId) {
            // Slots 0 to 4 map to bits 0x1, 0x2, 0x4, 0x8 and 0x10 in that order. A fieldId of 0
            // means the whole value changed, and any other field id is ignored.
            case 0:
                ObservableInt containerVisibility = (ObservableInt) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                ObservableField textThreeValue = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2:
                ObservableField textTwoBackground = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 3:
                ObservableField textFiveValue = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4:
                ObservableField textTwoValue = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Mask 0x7f covers the five observable bits plus 0x20 and 0x40. After invalidateAll only
        // 0x40 is set, and since 0x40 is in every mask below, all five slots are re-registered and
        // every view is written.
        if ((dirtyFlags & 0x7fL) != 0) {
            if (((dirtyFlags & 0x61L) != 0)) {
                // Passing null unregisters slot 0, so later changes cannot reach onFieldChange
                // through it.
                updateRegistration(0, (ObservableInt) null);
            }
            if (((dirtyFlags & 0x62L) != 0)) {
                updateRegistration(1, (ObservableField) null);
            }
            if (((dirtyFlags & 0x64L) != 0)) {
                updateRegistration(2, (ObservableField) null);
            }
            if (((dirtyFlags & 0x68L) != 0)) {
                updateRegistration(3, (ObservableField) null);
            }
            if (((dirtyFlags & 0x70L) != 0)) {
                updateRegistration(4, (ObservableField) null);
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // 0 is View.VISIBLE, so the container is shown whenever this branch runs.
            this.container.setVisibility(0);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // textOne and textFour share the bare 0x60 mask, so only bit 0x40 or 0x20 rewrites
            // them. For example, a pass with just 0x8 set skips them and updates textFive alone.
            TextViewBindingAdapter.setText(textOne, null);
            TextViewBindingAdapter.setText(textFour, null);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(textTwo, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            textTwo.setBackground(null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(textThree, null);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(textFive, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing replaces any pending bits, and 0x40 alone already
            // satisfies every mask in executeBindings.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    public static final SparseIntArray idToIndex = new SparseIntArray();
    static  {
        idToIndex.put(R.id.tv_request_withdraw, 7);
        idToIndex.put(R.id.dividerLine, 8);
    }

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x40.
     */
    public long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
