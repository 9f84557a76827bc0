/*
 * Binds an add-location screen to an AddNewLocationVM. The VM's loading flag switches the list and
 * one text view between visible and gone, its visibility int drives the top progress indicator,
 * and its progress VM is passed to an included progress layout. setVm, invalidateAll and
 * onFieldChange only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose bits are set. The included layout binding is
 * invalidated, checked for pending work and executed together with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.velnetia.kca.R;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import com.velnetia.kca.viewmodel.addlocation.AddNewLocationVM;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;

public final class AddNewLocationBinding2 extends AddNewLocationBinding {

    /**
     * Describes the one include in a 24-slot map: the layout_progress_base include under the root
     * (slot 0) is bound into slot 4, so mapBindings returns its binding object there rather than a
     * view.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(24);
    public static final SparseIntArray sViewsWithIds;

    static {
        AddNewLocationBinding2.sIncludes.setIncludes(0, new String[]{"layout_progress_base"}, new int[]{4},
                new int[]{R.layout.layout_progress_base});
        // Views found by id fill slots 5 to 23, slots 1 to 3 are views tagged in the layout, and
        // slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        AddNewLocationBinding2.sViewsWithIds.put(R.id.llBackArrow, 5);
        AddNewLocationBinding2.sViewsWithIds.put(R.id.nsvSheetContainer, 6);
        AddNewLocationBinding2.sViewsWithIds.put(R.id.llSheetContainer, 7);
        AddNewLocationBinding2.sViewsWithIds.put(R.id.iv_my_location, 8);
        AddNewLocationBinding2.sViewsWithIds.put(R.id.headerLine2, 9);
        AddNewLocationBinding2.sViewsWithIds.put(R.id.clSearchView, 10);
        AddNewLocationBinding2.sViewsWithIds.put(R.id.etSearch, 11);
        AddNewLocationBinding2.sViewsWithIds.put(R.id.tv_cancel, 12);
        AddNewLocationBinding2.sViewsWithIds.put(R.id.tv_address_title, 13);
        AddNewLocationBinding2.sViewsWithIds.put(R.id.tv_address, 14);
        AddNewLocationBinding2.sViewsWithIds.put(R.id.divider2, 15);
        AddNewLocationBinding2.sViewsWithIds.put(R.id.llUserInputs, 16);
        AddNewLocationBinding2.sViewsWithIds.put(R.id.ncv_location_name, 17);
        AddNewLocationBinding2.sViewsWithIds.put(R.id.et_location_name, 18);
        AddNewLocationBinding2.sViewsWithIds.put(R.id.ncv_location_address, 19);
        AddNewLocationBinding2.sViewsWithIds.put(R.id.et_location_address, 20);
        AddNewLocationBinding2.sViewsWithIds.put(R.id.tv_full_address_title, 21);
        AddNewLocationBinding2.sViewsWithIds.put(R.id.tv_full_address_detail, 22);
        AddNewLocationBinding2.sViewsWithIds.put(R.id.btnSubmit, 23);
    }

    public final LayoutProgressBaseBinding layoutProgress;
    public final LinearProgressIndicator progressIndicator;
    /**
     * Bits of pending work: 0x1 isLoading changed, 0x2 visibility changed, 0x4 VM replaced, 0x8
     * full invalidation; read and cleared only under the instance lock.
     */
    public long mDirtyFlags;

    public AddNewLocationBinding2(final DataBindingComponent bindingComponent, final View root) {
        // The 24 slots hold the root, three tagged views, the include and the 19 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, AddNewLocationBinding2.sIncludes, AddNewLocationBinding2.sViewsWithIds));
    }

    // Views are mapped before the superclass is constructed so they can be handed to it
    private AddNewLocationBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (NeumorphButton) bindings[23], (CoordinatorLayout) bindings[0], (View) bindings[15],
                (EditText) bindings[20], (EditText) bindings[18], (NeumorphImageButton) bindings[8],
                (NeumorphImageButton) bindings[5], (LinearLayout) bindings[16], (NestedScrollView) bindings[6],
                (RecyclerView) bindings[3], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[2],
                (TextView) bindings[22]);
        // -1 marks everything dirty until invalidateAll below narrows it to the full-invalidation
        // bit.
        this.mDirtyFlags = -1L;
        (this.coordinatorLayout).setTag((Object) null);
        this.layoutProgress = (LayoutProgressBaseBinding) bindings[4];
        // Links the included layout back to this containing binding
        if (this.layoutProgress != null) {
            setContainedBinding(this.layoutProgress);
        }
        this.progressIndicator = (LinearProgressIndicator) bindings[1];
        (this.progressIndicator).setTag((Object) null);
        (this.recyclerView).setTag((Object) null);
        (this.textThird).setTag((Object) null);
        // Lets the data binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Also invalidates the included layout, so construction schedules a first full bind of
        // both.
        this.invalidateAll();
    }

    @Override
    public final void setVm(final AddNewLocationVM vm) {
        this.mVm = vm;
        synchronized (this) {
            // The lock stops this update from racing with the read-and-clear in executeBindings.
            this.mDirtyFlags |= 0x4L;
        }
        // 21 is the variable id that setVariable routes to this setter.
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen in one locked step, so a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final AddNewLocationVM viewModel = this.mVm;
        LayoutProgressVM progress = null;
        int n2 = 0;
        int n3 = 0;
        // 0xF covers every input bit. 0xD is isLoading|vm|all, 0xE is visibility|vm|all and 0xC is
        // vm|all, so each value is re-read only when something it depends on has changed.
        if ((0xFL & mDirtyFlags) != 0x0L) {
            if ((mDirtyFlags & 0xDL) != 0x0L) {
                ObservableBoolean isLoading;
                if (viewModel != null) {
                    isLoading = viewModel.isLoading();
                } else {
                    isLoading = null;
                }
                // Registers this binding on the current isLoading under local id 0, the id that
                // onFieldChange receives; with a null VM the loading flag reads as false.
                this.updateRegistration(0, isLoading);
                boolean b = false;
                if (isLoading != null) {
                    b = isLoading.get();
                }
                if ((mDirtyFlags & 0xDL) != 0x0L) {
                    long n = mDirtyFlags;
                    long n4;
                    if (b) {
                        n4 = 32L;
                    } else {
                        n4 = 16L;
                    }
                    mDirtyFlags = (n | n4);
                }
                // While loading, 8 (View.GONE) hides the list and text; otherwise they get 0
                // (View.VISIBLE). For example, isLoading true gives n2 = 8 and both views
                // disappear.
                if (b) {
                    n2 = 8;
                }
            }
            if ((mDirtyFlags & 0xEL) != 0x0L) {
                ObservableInt visibility;
                if (viewModel != null) {
                    visibility = viewModel.getVisibility();
                } else {
                    visibility = null;
                }
                // Uses local id 1. With no VM or no observable, n3 stays 0, so the indicator is
                // shown.
                this.updateRegistration(1, visibility);
                if (visibility != null) {
                    n3 = visibility.get();
                }
            }
            if ((mDirtyFlags & 0xCL) != 0x0L && viewModel != null) {
                progress = viewModel.getProgress();
            }
        }
        if ((0xCL & mDirtyFlags) != 0x0L) {
            // A null VM passes null progress to the included binding.
            this.layoutProgress.setLayoutProgressVm(progress);
        }
        if ((mDirtyFlags & 0xEL) != 0x0L) {
            (this.progressIndicator).setVisibility(n3);
        }
        if ((mDirtyFlags & 0xDL) != 0x0L) {
            (this.recyclerView).setVisibility(n2);
            (this.textThird).setVisibility(n2);
        }
        // Runs the pending bindings of the included progress layout
        executeBindingsOn(this.layoutProgress);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the included progress layout counts.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.layoutProgress.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-invalidation bit alone matches every mask
            // in executeBindings.
            this.mDirtyFlags = 8L;
        }
        this.layoutProgress.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the local id given to updateRegistration: 0 is isLoading and 1 is visibility. Only
        // property id 0 (n2) sets the matching bit; any other change returns false and schedules
        // no rebind.
        switch (n) {
            default: {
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
        // Any other variable id is not handled here and returns false.
        if (21 == variableId) {
            setVm((AddNewLocationVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
