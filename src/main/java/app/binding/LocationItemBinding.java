/*
 * Binds one autocomplete location row: three inherited TextViews show the values of the first,
 * second and third ObservableField<String> of an AutoCompleteItemViewModel. setViewModel or a
 * field change sets a dirty bit and requests a rebind; executeBindings then snapshots and clears
 * the bits, re-reads only the fields those bits select, re-registers their listeners and pushes
 * the strings into the text views. Field listeners report back through onFieldChange with local
 * ids 0 to 2, each marking its own bit so the next pass refreshes just that text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.velnetia.kca.R;


import app.location.AutoCompleteItemViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class LocationItemBinding extends SummaryBinding  {
    /**
     * Maps the iv_location view id to slot 4 of the five-entry array mapBindings fills; the
     * constructor passes slots 0 to 3 on, not slot 4.
     */
    public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    static  {
        SPARSE_VIEW_IDS.put(R.id.iv_location, 4);
    }
    // bits 0-2: first/second/third field changed, bit 3: view model changed, bit 4: rebind everything
    public long mDirtyFlags = -1L;

    public LocationItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the views by slot: 0 is the
        // ConstraintLayout container, 1 to 3 the text views, 4 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, SPARSE_VIEW_IDS));
    }
    private LocationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // Clearing the tags removes the binding markers mapBindings used to find these views.
        this.container.setTag(null);
        this.secondText.setTag(null);
        this.firstText.setTag(null);
        this.thirdText.setTag(null);
        // Tagging the root lets DataBindingUtil.getBinding(root) return this instance later.
        root.setTag(R.id.dataBinding, this);
        // Starts with only the rebind-everything bit, so the first pass reads and registers all
        // three fields.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public final void setViewModel(AutoCompleteItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 3 is part of all three masks in executeBindings, so a new view model refreshes
            // every text on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration slots in executeBindings: 0 is vm.first, 1
        // vm.second, 2 vm.third; any other id is not tracked and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmFirst((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVmSecond((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVmThird((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmFirst(ObservableField<String> vmFirst, int fieldId) {
        // fieldId 0 is the data-binding id for a change to the whole observable, which is what
        // ObservableField.set reports; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSecond(ObservableField<String> vmSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmThird(ObservableField<String> vmThird, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a field change arriving during
            // this pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> vmFirst = null;
        ObservableField<String> vmSecond = null;
        String vmSecondGet = null;
        String vmFirstGet = null;
        AutoCompleteItemViewModel viewModel = this.viewModel;
        ObservableField<String> vmThird = null;
        String vmThirdGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is bits 0, 3 and 4. Worked case: only vm.second changed, so dirtyFlags is 0x2;
            // 0x2 & 0x19 is 0 and this block is skipped, while 0x2 & 0x1a is 2, so only the second
            // field is re-read.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read vm.first
                        vmFirst = viewModel.first;
                    }
                    // Re-registers slot 0 against the current field, moving the listener when the
                    // view model changed; with a null view model it is called with null.
                    updateRegistration(0, vmFirst);

                if (vmFirst != null) {
                    // read vm.first.get()
                    vmFirstGet = vmFirst.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read vm.second
                        vmSecond = viewModel.second;
                    }
                    updateRegistration(1, vmSecond);

                if (vmSecond != null) {
                    // read vm.second.get()
                    vmSecondGet = vmSecond.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read vm.third
                        vmThird = viewModel.third;
                    }
                    updateRegistration(2, vmThird);

                if (vmThird != null) {
                    // read vm.third.get()
                    vmThirdGet = vmThird.get();
                }
            }
        }
        // With a null view model or field the string stays null and is passed on as is.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.secondText, vmThirdGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, vmFirstGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.thirdText, vmSecondGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 21 returns false, telling the caller this binding has no such
        // variable.
        if (21 == variableId) {
            setViewModel((AutoCompleteItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
