/*
 * Binds a layout whose root ConstraintLayout holds an included progress layout, with its own child
 * binding, and a fragment container found by id. setViewModel raises bit 0x1. executeBindings
 * passes the view model's progress model to the child and then runs the child's bindings.
 * invalidateAll resets both bindings. hasPendingBindings reports work left in either one.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.viewmodel.BaseViewModel;

import com.velnetia.kca.viewmodel.addlocation.AddLocationVM;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;

public final class AddLocationBinding2 extends AddLocationBinding {
    /**
     * Slot 0 is the root layout that contains the layout_progress_base include, and mapBindings
     * puts that include's binding into slot 1 of the three slots.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final android.util.SparseIntArray VIEW_IDS;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"layout_progress_base"}, new int[]{1}, new int[]{com.velnetia.kca.R.layout.layout_progress_base});
        VIEW_IDS = new android.util.SparseIntArray();
        VIEW_IDS.put(com.velnetia.kca.R.id.navHostAddLocationFragment, 2);
    }
    public final LayoutProgressBaseBinding layoutProgress;
    /**
     * Bit 0x1 means a new view model and 0x2 a full rebind; executeBindings tests both with mask
     * 3.
     */
    public long dirtyFlags;

    public AddLocationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEW_IDS));
    }

    // the views are looked up once, so the included layout is bound only once
    private AddLocationBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        FragmentContainerView navHost = (FragmentContainerView) bindings[2];
        this.dirtyFlags = -1;
        this.layoutProgress = (LayoutProgressBaseBinding) bindings[1];
        if (this.layoutProgress != null) {
            setContainedBinding(this.layoutProgress);
        }
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(com.velnetia.kca.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(AddLocationVM addLocationVM) {
        this.viewModel = addLocationVM;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
        // 21 is the same variable id that setVariable routes to the view model.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        LayoutProgressVM layoutProgressVM = null;
        synchronized(this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseViewModel baseViewModel = this.viewModel;
        // With no view model, layoutProgressVM stays null and null is passed on to the child
        // binding.
        if ((j & 3) != 0 && baseViewModel != null) {
            layoutProgressVM = baseViewModel.getProgress();
        }
        if ((j & 3) != 0) {
            this.layoutProgress.setLayoutProgressVm(layoutProgressVM);
        }
        // Runs the child's pending bindings now, so the progress layout is updated in the same
        // pass as this one.
        executeBindingsOn(this.layoutProgress);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2;
        }
        // Marks the child for a full rebind as well, and the next executeBindingsOn carries it
        // out.
        this.layoutProgress.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is refused with false; a value of the wrong type for id 21 throws
        // ClassCastException at the cast.
        if (21 == variableId) {
            setViewModel((AddLocationVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
