/*
 * Binds a filter row in which a check box and a checked text view show one CheckBoxItemViewModel's
 * checked state and its item's name. Two-way binding runs through checkedChangeListener, which
 * copies the check box state into the view model's ObservableBoolean. That field's change returns
 * through onFieldChange as bit 0x1, and the rebind sets both views. Bit 0x2 marks a new view
 * model, and bit 0x4 marks a full rebind that also installs the listener.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import filter.CheckBoxItemViewModel;

import com.velnetia.kca.model.myInbox.MyInboxLeaveFilterModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public final class LeaveFilterItemBinding extends CheckBoxBinding {
    public static final android.util.SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        // Only the divider and the row layout are found by id. The root, checked text and check
        // box fill slots 0 to 2 of the five.
        VIEW_IDS.put(com.velnetia.kca.R.id.viewLine, 3);
        VIEW_IDS.put(com.velnetia.kca.R.id.ll_filter_item, 4);
    }
    public final AppCompatCheckedTextView checkedText;
    public InverseBindingListener checkedChangeListener;
    public long dirtyFlags;

    public LeaveFilterItemBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, VIEW_IDS));
    }

    // the views are looked up once and handed on to the superclass
    private LeaveFilterItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view,
                (CheckBox) bindings[2],
                (LinearLayout) bindings[4]);
        View divider = (View) bindings[3];
        // writes the check box state back into the view model
        this.checkedChangeListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                boolean checked = LeaveFilterItemBinding.this.checkBox.isChecked();
                filter.CheckBoxItemViewModel checkBoxItemViewModel = LeaveFilterItemBinding.this.viewModel;
                boolean checkBoxItemViewModelN = false;
                // Nothing is written when the view model or its checked field is null.
                if (!(checkBoxItemViewModel == null)) {
                    checkBoxItemViewModelN = true;
                }
                if (checkBoxItemViewModelN) {
                    ObservableBoolean isChecked = checkBoxItemViewModel.checked;
                    boolean isCheckedN = false;
                    if (isChecked != null) {
                        isCheckedN = true;
                    }
                    if (isCheckedN) {
                        // For example, a tap that checks the box sets checked to true here;
                        // onFieldChange then raises bit 0x1, and the next pass sets both views to
                        // true.
                        isChecked.set(checked);
                    }
                }
            }
        };
        long j = -1;
        this.dirtyFlags = j;
        this.checkBox.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.checkedText = (AppCompatCheckedTextView) bindings[1];
        this.checkedText.setTag(null);
        view.setTag(com.velnetia.kca.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(CheckBoxItemViewModel checkBoxItemViewModel) {
        this.viewModel = checkBoxItemViewModel;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        String str;
        ObservableBoolean observableBoolean;
        long j;
        boolean z = false;
        synchronized(this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        filter.CheckBoxItemViewModel checkBoxItemViewModel = this.viewModel;
        if ((j & 7) != 0) {
            // The name is read only for a new view model or a full rebind. A checked-state change
            // alone (flags 0x1) leaves str null and the text untouched.
            if ((j & 6) != 0 && checkBoxItemViewModel != null) {
                // The item is cast to MyInboxLeaveFilterModel, so a view model holding another
                // item type throws ClassCastException here; a null name becomes the empty string.
                str = ((MyInboxLeaveFilterModel) checkBoxItemViewModel.item).getName();
                if (str == null) {
                    str = "";
                }
            } else {
                str = null;
            }
            observableBoolean = checkBoxItemViewModel != null ? checkBoxItemViewModel.checked : null;
            // The field is registered on every pass that reads it, under local id 0, which
            // onFieldChange expects.
            updateRegistration(0, observableBoolean);
            if (observableBoolean != null) {
                z = observableBoolean.get();
            }
        } else {
            str = null;
        }
        if ((j & 7) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, z);
            this.checkedText.setChecked(z);
        }
        // The listener is attached only on a full rebind, which invalidateAll requests from the
        // constructor, rather than on every change.
        if ((j & 4) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedChangeListener);
        }
        if ((j & 6) != 0) {
            TextViewBindingAdapter.setText(this.checkedText, str);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assignment replaces the constructor's -1 with just the full-rebind bit.
            this.dirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeViewModelCheckedLocalFieldId((ObservableBoolean) obj, i2);
    }

    private boolean onChangeViewModelCheckedLocalFieldId(ObservableBoolean observableField, int fieldId) {
        // fieldId 0 is the whole-value notification; returning true makes the base class schedule
        // a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of the wrong type for id 21 throws ClassCastException at the cast.
        if (21 == variableId) {
            setViewModel((CheckBoxItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
