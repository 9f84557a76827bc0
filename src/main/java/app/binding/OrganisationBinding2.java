/*
 * Binds an OrganisationVM to a screen made of a root ConstraintLayout with two included layouts, a
 * back header and a progress block. Setting the view model sets bit 0x2 and requests a rebind.
 * executeBindings() then hands the view model's toolbar to the header and its progress value to
 * the progress include, and finally runs both included bindings. Invalidation and pending checks
 * also cover both includes, so one call on this binding reaches the whole tree.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.more.OrganisationVM;

import ui.adapter.ViewClickAdapter;

public final class OrganisationBinding2 extends OrganisationBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root that holds both includes. The header goes into slot 1 and the
        // progress layout into slot 2, out of 4 slots in total.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
            0, new String[] {"layout_header_back", "layout_progress_base"},
            new int[] {1, 2}, new int[] {R.layout.layout_header_back, R.layout.layout_progress_base});
        sViewsWithIds = new SparseIntArray();
        // The nav host view has no binding expression, so it is found by id in slot 3 and is not
        // stored in any field.
        sViewsWithIds.put(R.id.navHostOrganisationFragment, 3);
    }
    // views
    public final LayoutProgressBaseBinding layoutProgress;

    public long dirtyFlags = -1;
    public OrganisationBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OrganisationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageTextHeaderBinding) bindings[1]);
        this.rootLayout.setTag(null);
        ViewDataBinding containedBinding0 = (ViewDataBinding) bindings[1];
        if (containedBinding0 != null) {
            // Links the header include to this binding as a contained child; the same is done for
            // the progress include below.
            setContainedBinding(containedBinding0);
        }
        this.layoutProgress = (LayoutProgressBaseBinding) bindings[2];
        ViewDataBinding containedBinding1 = (ViewDataBinding) bindings[2];
        if (containedBinding1 != null) {
            setContainedBinding(containedBinding1);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bits: 0x1 means the header changed, 0x2 means the view model was set, and 0x4 means
            // a full rebind. executeBindings() tests 0x6, so a header-only change (0x1) does not re-read the
            // toolbar or progress.
            dirtyFlags = 0x4L;
        }
        header.invalidateAll();
        layoutProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for the whole screen, even when this
        // binding's own bits are clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (layoutProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeHeaderBack((ImageTextHeaderBinding) data, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBack(ImageTextHeaderBinding ImageTextHeader
        , int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable OrganisationVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Example: after construction the flags are 0x4, and this call makes them 0x6. Both bits
        // match the 0x6 mask, so the next pass updates both includes.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while executeBindings() runs
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrganisationVM ViewModel = viewModel;
        ViewClickAdapter toolbar;
        LayoutProgressVM layoutProgressVM;
        if ((dirtyFlags & 0x6L) != 0) {
            if (ViewModel != null) {
                // read ViewModel.toolbar
                toolbar = ViewModel.toolbar;
                // read ViewModel.progress
                layoutProgressVM = ViewModel.getProgress();
            }
            else {
                // With no view model, both includes are given null instead of keeping their
                // previous values.
                toolbar = null;
                layoutProgressVM = null;
            }

            if((dirtyFlags & 0x6L) != 0) {
                this.header.setVm(toolbar);
                this.layoutProgress.setLayoutProgressVm(layoutProgressVM);
            }
        }
        // Runs last so each include binds the values set just above in this same pass. It runs on
        // every pass, even when no bit was set here.
        executeBindingsOn(header);
        executeBindingsOn(layoutProgress);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 21 is accepted and routed to setViewModel(); any other id returns
        // false.
        if (21 == variableId) {
            setViewModel((OrganisationVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
