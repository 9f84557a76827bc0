/*
 * Concrete binding that shows or hides two text views based on two Boolean observable fields of
 * the view model. The value view follows isSelected and the title view follows isRefreshing.
 * setViewModel and the field-change callbacks only raise dirty bits and request a rebind.
 * executeBindings snapshots and clears the bits, re-registers listeners on the current view
 * model's fields and applies visibility only to the views whose bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.inbox.MyInboxExceptionDetailsVM;

/**
 * Flag bits: 1 means isSelected changed, 2 means isRefreshing changed, 4 is setViewModel, and 8 is
 * the full rebind from invalidateAll(). Mask 13 (1|4|8) drives the value view and mask 14 (2|4|8) drives the
 * title view.
 */
public final class InboxExceptionDetailsDataBinding extends InboxExceptionDetailsBinding {

    /**
     * Maps three more ids to slots 3 to 5. Slots 1 and 2, the title and value views, and slot 0,
     * the root, are not in this map.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.tv_in_out_title, 3);
        VIEW_IDS.put(R.id.tv_required_time, 4);
        VIEW_IDS.put(R.id.tv_actual_time, 5);
    }

    public InboxExceptionDetailsDataBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, (IncludedLayouts) null, VIEW_IDS));
    }

    // The views are mapped first so they can be handed to the superclass constructor.
    private InboxExceptionDetailsDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the title and slot 2 the value.
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        this.title.setTag((Object) null);
        this.value.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Runs after the field initializer, so the first pass sees bit 8 and updates both views.
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(MyInboxExceptionDetailsVM vm) {
        this.viewModel = vm;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        // Uses id 21, the same id that setVariable maps to setViewModel.
        this.notifyPropertyChanged(21);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so a change arriving during the pass
            // raises a new bit for the next pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int tvActualTimeVisible = 0;
        int tvInOutTitleVisible = 0;
        MyInboxExceptionDetailsVM vm = this.viewModel;
        // Mask 15 covers all four bits. With none set, nothing below runs and both views keep
        // their current visibility.
        long dirtyFlagValue = dirty & 15L;
        if (dirtyFlagValue != 0L) {
            // Example: setViewModel alone gives dirty 4, and both 4 & 13 and 4 & 14 are nonzero,
            // so both views are recomputed. A change in isSelected alone gives dirty 1, and 1 & 14
            // is zero, so the title is left as it is.
            long dirtyFlagValue2 = dirty & 13L;
            if (dirtyFlagValue2 != 0L) {
                ObservableField<Boolean> isSelectedField = null;
                if (vm != null) {
                    isSelectedField = vm.isSelected;
                }

                // Registers a listener for slot 0 on the current field and drops the one on any
                // previous field. With a null view model the slot is simply unregistered.
                this.updateRegistration(0, isSelectedField);

                boolean selectedValue;
                Boolean element;
                if (isSelectedField != null) {
                    element = isSelectedField.get();
                } else {
                    element = null;
                }

                if (element != null) {
                    selectedValue = element;
                } else {
                    // A missing view model, a missing field and a null value all count as false,
                    // which hides the value view.
                    selectedValue = false;
                }

                if (dirtyFlagValue2 != 0L) {
                    if (selectedValue) {
                        dirty |= 32L;
                    } else {
                        dirty |= 16L;
                    }
                }

                // VISIBLE when selected, otherwise GONE so that the view takes no space.
                tvActualTimeVisible = selectedValue ? View.VISIBLE : View.GONE;
            }

            dirtyFlagValue2 = dirty & 14L;
            if (dirtyFlagValue2 != 0L) {
                ObservableField<Boolean> isRefreshingField = null;
                if (vm != null) {
                    isRefreshingField = vm.isRefreshing;
                }

                // Follows the same pattern as slot 0 but uses slot 1, so a later change in
                // isRefreshing arrives as localFieldId 1.
                this.updateRegistration(1, isRefreshingField);

                boolean isRefreshing = false;

                Boolean refreshing;
                if (isRefreshingField != null) {
                    refreshing = isRefreshingField.get();
                } else {
                    refreshing = null;
                }

                if (refreshing != null) {
                    isRefreshing = refreshing;
                }

                if (dirtyFlagValue2 != 0L) {
                    if (isRefreshing) {
                        dirty |= 128L;
                    } else {
                        dirty |= 64L;
                    }
                }

                // The title view is shown only while isRefreshing holds true.
                tvInOutTitleVisible = isRefreshing ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirty & 14L) != 0L) {
            this.title.setVisibility(tvInOutTitleVisible);
        }

        if ((dirty & 13L) != 0L) {
            this.value.setVisibility(tvActualTimeVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 8, which both masks include.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler and matches the index passed to updateRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return this.onChangeIsSelected((ObservableField) object, fieldId);
            case 1:
                return this.onChangeIsRefreshing((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIsSelected(ObservableField<Boolean> isSelected, int fieldId) {
        // Only field id 0 is treated as a change, and any other id returns false so no rebind is
        // requested. Returning true lets ViewDataBinding schedule the rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeIsRefreshing(ObservableField<Boolean> isRefreshing, int bindingComponent) {
        // Same rule as onChangeIsSelected, except the second argument is checked and bit 2 is
        // raised, so only the title view is recomputed.
        if (bindingComponent != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * This initializer runs right after the superclass constructor returns and before the
     * constructor body, so invalidateAll() later replaces -1 with 8.
     */
    public long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((MyInboxExceptionDetailsVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
