/*
 * Binds one filter row: a check box and a checked text view both show the checked flag of a
 * CheckBoxItemViewModel, and the text view also shows the name of its item, read as a
 * MyInboxExceptionFilterModel. Setters and observable callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose bits are set. The check box's inverse listener writes user changes back
 * into the same observable, which closes the two-way loop.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import filter.CheckBoxItemViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velnetia.kca.R;
import com.velnetia.kca.model.myInbox.MyInboxExceptionFilterModel;

public final class InboxFilterItemBinding2 extends CheckBoxItemBinding {
    public InboxFilterItemBinding2(DataBindingComponent bindingComponent, View root) {
        // The root is scanned into five slots. idToIndex places viewLine and ll_filter_item at 3
        // and 4, and slots 0 to 2 come from the layout's own binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idToIndex));
    }
    private InboxFilterItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CheckBox) bindings[2], (LinearLayout) bindings[4]);
        this.checkBox.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.checkedTextView = (AppCompatCheckedTextView) bindings[1];
        this.checkedTextView.setTag(null);
        // Storing the binding under R.id.dataBinding lets the library find it from the root view,
        // and invalidateAll then schedules the first full pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModelItem(CheckBoxItemViewModel viewModelItem) {
        this.viewModelItem = viewModelItem;
        synchronized(this) {
            // Bit 0x2 marks a new item, so both the name and the checked state are read again,
            // since both come from the item.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CheckBoxItemViewModel viewModelItem = this.viewModelItem;
        String name = null;
        ObservableBoolean checked = null;
        boolean isChecked = false;

        // The bits mean 0x1 for a checked-flag change, 0x2 for a new item and 0x4 for a full
        // refresh. For example, with only 0x1 set, 0x1 & 6 is 0, so the name branch is skipped and
        // the text view keeps its old text.
        if ((dirtyFlags & 7L) != 0) {
            if ((((dirtyFlags & 6L) != 0) && (viewModelItem != null))) {
                name = ((MyInboxExceptionFilterModel)viewModelItem.item).getName();
                if (name == null) {
                    // A null name is shown as an empty string.
                    name = "";
                }
            }
            if (viewModelItem != null) {
                checked = viewModelItem.checked;
            }
            // Registering at local id 0 moves the change listener to the current item's
            // observable, or drops it when there is none, so onFieldChange case 0 follows the item
            // in use.
            updateRegistration(0, checked);
            if (checked != null) {
                isChecked = checked.get();
            }
        }
        if ((dirtyFlags & 7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(checkBox, isChecked);
            checkedTextView.setChecked(isChecked);
        }
        if ((dirtyFlags & 4L) != 0) {
            // Listeners are attached only on a full refresh (bit 0x4), not on every item or
            // checked change.
            CompoundButtonBindingAdapter.setListeners(checkBox, null, checkListener);
        }
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(checkedTextView, name);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        switch (mLocalFieldId) {
            case 0:
                ObservableBoolean checked = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        // A change on the registered checked flag marks bit 0x1 and returns true
                        // so a rebind follows. Any other field id returns false.
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public static final SparseIntArray idToIndex = new SparseIntArray();
    static  {
        idToIndex.put(R.id.viewLine, 3);
        idToIndex.put(R.id.ll_filter_item, 4);
    }

    // Writes the check box state back into the item's observable flag.
    public InverseBindingListener checkListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            boolean checked = checkBox.isChecked();
            CheckBoxItemViewModel listener = viewModelItem;
            boolean object = true;
            // Nothing is written when there is no item or it has no checked flag. Otherwise the
            // set fires onFieldChange, which rebinds both views to the new value.
            if ((listener != null ? true : false)) {
                ObservableBoolean checked2 = listener.checked;
                if ((checked2 == null ? false : object)) {
                    checked2.set(checked);
                }
            }
        }
    };
    /**
     * Starts at -1, and the constructor's invalidateAll replaces it with 0x4.
     */
    public long dirtyFlags = -1L;
    public final AppCompatCheckedTextView checkedTextView;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModelItem((CheckBoxItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
