/*
 * Binds a location search screen to a SearchLocationVM. Two observable ints from the view model
 * set the visibility of the search button and the search icon, and its progress model feeds an
 * included progress layout. Three click callbacks route taps on the search button, search icon and
 * clear button to view-model methods. setVm and the field-change callbacks set change bits, and
 * executeBindings reads and clears them under a lock before touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.BaseViewModel;

import com.velnetia.kca.R;
import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.journeyplans.SearchLocationVM;

public final class SearchLocationBinding2 extends SearchLocationBinding implements OnClickListener.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is the icon-visibility field, bit 2 the button-visibility field, bit 4 the view model
     * and bit 8 a full rebind. All bits are set until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final LayoutProgressBaseBinding mboundView4;
    /**
     * Each callback carries the number onClick switches on: mCallback2 is 1, mCallback5 is 2 and
     * mCallback4 is 3.
     */
    public final OnClickListener mCallback4;
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback5;

    static {
        // Eight slots: the root at 0, the clear button at 1, the search icon at 2, the search
        // button at 3, the included progress layout at 4, and the search container, edit text and
        // list at 5, 6 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        String[] strArr = {"layout_progress_base"};
        sIncludes.setIncludes(0, strArr, new int[]{4}, new int[]{R.layout.layout_progress_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clSearchView, 5);
        sViewsWithIds.put(R.id.etSearch, 6);
        sViewsWithIds.put(R.id.rvList, 7);
    }

    public SearchLocationBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchLocationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NeumorphButton) bindings[3], (EditText) bindings[6], (ImageView) bindings[2],
                (NeumorphImageButton) bindings[1], (RecyclerView) bindings[7]);
        this.searchButton.setTag(null);
        this.searchIcon.setTag(null);
        this.clearButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView4 = (LayoutProgressBaseBinding) bindings[4];
        LayoutProgressBaseBinding layoutProgressBaseBinding = this.mboundView4;
        if (layoutProgressBaseBinding != null) {
            setContainedBinding(layoutProgressBaseBinding);
        }
        root.setTag(R.id.dataBinding, this);
        // The listeners are created before invalidateAll, so the first pass, with bit 8 set, has
        // them ready to attach.
        this.mCallback4 = new OnClickListener(this, 3);
        this.mCallback2 = new OnClickListener(this, 1);
        this.mCallback5 = new OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * The same owner is passed to the included progress binding so both follow one lifecycle.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the noDataVisibility int that feeds the icon, and 1 is the
        // addLocationVisibility int that feeds the button. Only field id 0 sets a bit.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeVmButtonVisibility((ObservableInt) object, fieldId);
        }
        return onChangeVmIconVisibility((ObservableInt) object, fieldId);
    }

    private boolean onChangeVmIconVisibility(ObservableInt vmIconVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeVmButtonVisibility(ObservableInt vmButtonVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public final void setVm(SearchLocationVM vm) {
        this.vm = vm;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SearchLocationVM vm = this.vm;
        int vmButtonVmButtonVisibilityInt = 0;
        int vmIconVmIconVisibilityInt;
        LayoutProgressVM vmProgressVm;
        // Mask 13 is bits 1, 4 and 8 (icon), 14 is bits 2, 4 and 8 (button) and 12 is bits 4 and 8
        // (progress model). Example: if only addLocationVisibility changes, the flags are 2, so
        // only 14 matches and just the button's visibility is reapplied.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                ObservableInt vmIconVisibility;
                if (vm != null) {
                    vmIconVisibility = vm.getNoDataVisibility();
                } else {
                    vmIconVisibility = null;
                }
                // Registering slot 0 on the current field moves observation off any earlier one. A
                // null view model registers nothing, and the icon falls back to visibility 0.
                updateRegistration(0, vmIconVisibility);
                if (vmIconVisibility != null) {
                    vmIconVmIconVisibilityInt = vmIconVisibility.get();
                } else {
                    vmIconVmIconVisibilityInt = 0;
                }
            } else {
                vmIconVmIconVisibilityInt = 0;
            }
            if ((dirtyFlags & 14L) != 0L) {
                ObservableInt vmButtonVisibility;
                if (vm != null) {
                    vmButtonVisibility = vm.getAddLocationVisibility();
                } else {
                    vmButtonVisibility = null;
                }
                // Slot 1 works the same way; the button's visibility stays 0 when the field or
                // view model is null.
                updateRegistration(1, vmButtonVisibility);
                if (vmButtonVisibility != null) {
                    vmButtonVmButtonVisibilityInt = vmButtonVisibility.get();
                }
            }
            if ((dirtyFlags & 12L) != 0L && vm != null) {
                vmProgressVm = vm.getProgress();
            } else {
                vmProgressVm = null;
            }
        } else {
            vmIconVmIconVisibilityInt = 0;
            vmProgressVm = null;
        }
        // Click listeners are only attached on the initial full binding
        if ((dirtyFlags & 8L) != 0L) {
            this.searchButton.setOnClickListener(this.mCallback4);
            this.searchIcon.setOnClickListener(this.mCallback5);
            this.clearButton.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 14L) != 0L) {
            this.searchButton.setVisibility(vmButtonVmButtonVisibilityInt);
        }
        if ((dirtyFlags & 13L) != 0L) {
            this.searchIcon.setVisibility(vmIconVmIconVisibilityInt);
        }
        if ((dirtyFlags & 12L) != 0L) {
            this.mboundView4.setLayoutProgressVm(vmProgressVm);
        }
        // Runs the included binding's pass at the end of every pass.
        executeBindingsOn(this.mboundView4);
    }

    /**
     * Number 1 (clear button) calls showLoading, 2 (search icon) calls onCancelClick and 3 (search
     * button) calls onAddNewLocationClick. With no view model set, a tap does nothing, and other
     * numbers are ignored.
     */
    @Override
    public final void onClick(int number) {
        boolean switchresult = true;
        if (number != 1) {
            if (number != 2) {
                if (number == 3) {
                    SearchLocationVM vm = this.vm;
                    if (vm == null) {
                        switchresult = false;
                    }
                    if (switchresult) {
                        vm.onAddNewLocationClick();
                    }
                }
            } else {
                SearchLocationVM vm2 = this.vm;
                if (vm2 == null) {
                    switchresult = false;
                }
                if (switchresult) {
                    vm2.onCancelClick();
                }
            }
        } else {
            BaseViewModel vm3 = this.vm;
            if (vm3 == null) {
                switchresult = false;
            }
            if (switchresult) {
                vm3.showLoading();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is accepted; other ids return false.
        if (21 == variableId) {
            setVm((SearchLocationVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
