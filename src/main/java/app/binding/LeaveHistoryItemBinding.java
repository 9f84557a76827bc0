/*
 * Binds one leave history row: three observable strings of a LeaveHistoryItemViewModel feed three
 * TextViews, and a tap on the card passes the row's LeaveHistory to a LeaveActionHandler. Bits 1,
 * 2 and 4 of dirtyFlags track the fields, 8 the listener, 16 the LeaveHistory, 32 the item view
 * model and 64 a full refresh. executeBindings takes and clears the mask, re-registers the changed
 * fields and updates only the matching views. Bits 8 and 16 are in no mask because the click reads
 * its values at tap time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.leave.ui.LeaveHistoryAdapter.LeaveActionHandler;

import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.model.leave.LeaveHistory;
import com.velnetia.kca.neumorphism.NeumorphCardView;

public final class LeaveHistoryItemBinding extends LeaveHistoryBinding implements OnClickListener.ClickHandler {
    public long dirtyFlags;
    /**
     * Routes the card's View click into onClick with source id 1; it is created once in the
     * constructor.
     */
    public final OnClickListener clickListener;

    public LeaveHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // No view-id map is passed, so only the four bound views in slots 0 to 3 are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, (IncludedLayouts)null, (SparseIntArray)null));
    }

    private LeaveHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the card and slots 1 to 3 are the three TextViews.
        super(bindingComponent, root, (NeumorphCardView)bindings[0], (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
        this.dirtyFlags = -1L;
        this.card.setTag((Object)null);
        this.typeText.setTag((Object)null);
        this.dateText.setTag((Object)null);
        this.statusText.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        // Has to exist before the first executeBindings, which attaches it when bit 64 is set.
        this.clickListener = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void setLeaveHistory(LeaveHistory model) {
        this.leaveHistory = model;
        synchronized(this) {
            // Bit 16 is in none of the masks in executeBindings, so no view changes; onClick reads
            // leaveHistory when the card is tapped.
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(11);
        this.requestRebind();
    }

    @Override
    public final void setSelectionListener(LeaveActionHandler listener) {
        this.selectionListener = listener;
        synchronized(this) {
            // Bit 8 is also in no mask, so the new listener only matters when onClick reads it.
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(12);
        this.requestRebind();
    }

    @Override
    public final void setItemViewModel(LeaveHistoryItemViewModel itemViewModel) {
        this.itemViewModel = itemViewModel;
        synchronized(this) {
            // Bit 32 is part of masks 97, 98 and 100, so all three texts are re-read from the new
            // item view model.
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(21);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the lock, so changes made during the pass set bits for another
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String leaveTypeItemViewModelDateText = null;
        LeaveHistoryItemViewModel itemViewModel = this.itemViewModel;
        String itemViewModelLeaveTypeDay = null;
        String itemViewModelLeaveType = null;
        // 103 = 64 + 32 + 4 + 2 + 1, which is every bit that can change a text.
        if ((dirtyFlags & 103L) != 0L) {
            ObservableField itemViewModelDateText;
            if ((dirtyFlags & 97L) != 0L) {
                itemViewModelDateText = null;
                if (itemViewModel != null) {
                    itemViewModelDateText = (ObservableField) itemViewModel.dateText;
                }

                // Slot 0 follows dateText; its changes come back as localFieldId 0 and set bit 1.
                this.updateRegistration(0, itemViewModelDateText);
                if (itemViewModelDateText != null) {
                    leaveTypeItemViewModelDateText = (String)itemViewModelDateText.get();
                }
            }

            if ((dirtyFlags & 98L) != 0L) {
                itemViewModelDateText = null;
                if (itemViewModel != null) {
                    itemViewModelDateText = (ObservableField) itemViewModel.leaveType;
                }

                this.updateRegistration(1, itemViewModelDateText);
                if (itemViewModelDateText != null) {
                    itemViewModelLeaveType = (String)itemViewModelDateText.get();
                }
            }

            if ((dirtyFlags & 100L) != 0L) {
                itemViewModelDateText = null;
                if (itemViewModel != null) {
                    itemViewModelDateText = (ObservableField) itemViewModel.dayCountText;
                }

                this.updateRegistration(2, itemViewModelDateText);
                if (itemViewModelDateText != null) {
                    itemViewModelLeaveTypeDay = (String)itemViewModelDateText.get();
                }
            }
        }

        // The click listener is attached only on a full refresh and is not reattached when the
        // item view model changes.
        if ((64L & dirtyFlags) != 0L) {
            this.card.setOnClickListener(this.clickListener);
        }

        // typeText shows dayCountText, dateText shows leaveType and statusText shows dateText. A
        // null model or field writes null.
        if ((dirtyFlags & 100L) != 0L) {
            TextViewBindingAdapter.setText(this.typeText, itemViewModelLeaveTypeDay);
        }

        if ((dirtyFlags & 98L) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, itemViewModelLeaveType);
        }

        if ((dirtyFlags & 97L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, leaveTypeItemViewModelDateText);
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Pending field bits are replaced, but 64 is in every mask, so all views still
            // refresh.
            this.dirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 map to bits 1, 2 and 4. Unknown slots return false and request no
        // rebind.
        switch (localFieldId) {
            case 0:
                return this.onChangeItemViewModelDateText((ObservableField)object, fieldId);
            case 1:
                return this.onChangeItemViewModelLeaveType((ObservableField)object, fieldId);
            case 2:
                return this.onChangeItemViewModelDayCountText((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItemViewModelDateText(ObservableField itemViewModelDateText, int fieldId) {
        // Only field id 0, a change of the whole value, marks the field dirty.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItemViewModelLeaveType(ObservableField itemViewModelLeaveType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItemViewModelDayCountText(ObservableField itemViewModelDayCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Both values are read at tap time. A null listener ignores the tap, while a null
        // leaveHistory is still passed on. sourceId is not checked because the only listener is
        // created with id 1.
        LeaveHistory leaveHistory = this.leaveHistory;
        LeaveActionHandler selectionListener = this.selectionListener;
        boolean selectionListenerNonNull = selectionListener != null;
        if (selectionListenerNonNull) {
            selectionListener.onLeaveHistoryClicked(leaveHistory);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 11, 12 and 21 go to their setters. Anything else returns false, and a value of the
        // wrong type fails the cast.
        if (11 == variableId) {
            setLeaveHistory((LeaveHistory) variable);
        } else if (12 == variableId) {
            setSelectionListener((LeaveActionHandler) variable);
        } else if (21 == variableId) {
            setItemViewModel((LeaveHistoryItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
