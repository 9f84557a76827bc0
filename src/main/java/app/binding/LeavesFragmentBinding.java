/*
 * Binds a screen whose ConstraintLayout root holds an included progress layout and a fragment
 * container. Setting the view model marks the bindings dirty and schedules a rebind.
 * executeBindings then pulls the progress view model from it, hands that to the included binding
 * and flushes that binding at once. The included binding shares the lifecycle owner and is
 * invalidated and polled for pending work together with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.leave.LeavesVM;

import app.viewmodel.BaseViewModel;

public final class LeavesFragmentBinding extends LeavesBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Three bound slots: 0 is the root, 1 the include and 2 the fragment container;
        // setIncludes records that slot 0 contains layout_progress_base at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"layout_progress_base"}, new int[] {1}, new int[] {R.layout.layout_progress_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navHostLeaveFragment, 2);
    }

    /**
     * Bit 1 is the view model and bit 2 a full invalidate; starting at -1 marks everything dirty
     * until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public final LayoutProgressBaseBinding progressLayout;

    public LeavesFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        FragmentContainerView navHostLeaveFragment = (FragmentContainerView) bindings[2];
        this.progressLayout = (LayoutProgressBaseBinding) bindings[1];
        // Links the include to this binding so its rebind requests go through this one.
        setContainedBinding(this.progressLayout);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LayoutProgressVM layoutProgressVm = null;
        BaseViewModel viewModel = this.mViewModel;
        // Mask 3 covers both bits, so a new view model (1) or invalidateAll (2) refreshes the
        // progress view model; a null view model passes null to the include.
        final long MASK_1 = dirtyFlags & 3L;

        if (MASK_1 != 0L && viewModel != null) {
            layoutProgressVm = viewModel.getProgress();
        }
        if (MASK_1 != 0L) {
            this.progressLayout.setLayoutProgressVm(layoutProgressVm);
        }

        // Runs the include's pending bindings now, in the same pass, instead of leaving them for a
        // later frame.
        executeBindingsOn(this.progressLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(@Nullable LeavesVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A LifecycleOwner under id 21 goes to setLifecycleOwner; any other value, null included,
        // is cast to LeavesVM, so a non-null value of an unrelated type throws ClassCastException.
        if (21 == variableId && variable instanceof LifecycleOwner) {
            setLifecycleOwner((LifecycleOwner) variable);
        } else if (21 == variableId) {
            setViewModel((LeavesVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
