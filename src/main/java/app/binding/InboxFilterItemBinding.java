/*
 * Concrete binding for one checkable row that keeps a checkbox and a checked-text label in step
 * with an ExceptionFilterViewModel in both directions. setViewModel, a change to the view model's
 * ObservableBoolean and invalidateAll each set a bit in mDirtyFlags and request a rebind, and
 * executeBindings then copies the label text and checked state into the views. The
 * checkedListener, attached on a full invalidate, writes user clicks back into the same
 * ObservableBoolean, which marks the binding dirty again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import app.filter.ExceptionFilterViewModel;
import com.velnetia.kca.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public final class InboxFilterItemBinding extends CheckableLayoutBinding {

    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.viewLine, 3);
        viewsWithIds.put(R.id.ll_filter_item, 4);
    }
    /**
     * Bits: 0x1 checked state changed, 0x2 view model replaced, 0x4 full invalidate; it starts
     * with every bit set until the constructor's invalidateAll sets it to 0x4.
     */
    public long mDirtyFlags = -1L;
    public final AppCompatCheckedTextView labelView;

    public InboxFilterItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, 1 the label, 2 the checkbox, and 3 and 4 the ids listed in
        // viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }

    // Takes the views that were mapped once for the root
    private InboxFilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (CheckBox) bindings[2],
                (LinearLayout) bindings[4]);
        // The divider view is only cast into a local and is not kept.
        View viewLine = (View) bindings[3];
        this.agreeCheckBox.setTag(null);
        LinearLayout rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        this.labelView = (AppCompatCheckedTextView) bindings[1];
        this.labelView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void setViewModel(ExceptionFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 21 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelCheckedState = null;
        boolean viewModelCheckedStateGet = false;
        String viewModelLabel = null;
        ExceptionFilterViewModel viewModel = this.mViewModel;

        // The checked state is re-read for any of the three bits, while the label is read only
        // when the view model was replaced or everything was invalidated.
        if ((dirtyFlags & 0x7L) != 0) {


                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getLabel()
                            viewModelLabel = viewModel.getLabel();
                        }
                }


                if (viewModel != null) {
                    // read viewModel.getCheckedState()
                    viewModelCheckedState = viewModel.getCheckedState();
                }
                // Registration slot 0 moves to the current ObservableBoolean, or is dropped when
                // there is none, so later changes arrive through onFieldChange.
                updateRegistration(0, viewModelCheckedState);


                if (viewModelCheckedState != null) {
                    // read viewModel.getCheckedState().get()
                    viewModelCheckedStateGet = viewModelCheckedState.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a click sets the ObservableBoolean, the flags become 0x1, and this branch
            // re-syncs both views; the label text below is skipped because 0x1 & 0x6 is zero, so
            // it is not overwritten with null.
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, viewModelCheckedStateGet);
            this.labelView.setChecked(viewModelCheckedStateGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full invalidate, so swapping the view model keeps
            // the same listener, which reads whatever mViewModel holds when it fires.
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, checkedListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, viewModelLabel);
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
                mDirtyFlags = 0x4L;
        }
                requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckedState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCheckedState(ObservableBoolean viewModelCheckedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the checkbox state into the view model; with no view model or no
            // ObservableBoolean, the click changes nothing in the model.
            boolean checked = agreeCheckBox.isChecked();
                    ExceptionFilterViewModel viewModel = InboxFilterItemBinding.this.mViewModel;
                    if (viewModel != null) {
                        ObservableBoolean viewModelCheckedState = viewModel.getCheckedState();
                        if (viewModelCheckedState != null) {
                            // read viewModel.getCheckedState().set(checked)
                            viewModelCheckedState.set(checked);
                        }
                    }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((ExceptionFilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
