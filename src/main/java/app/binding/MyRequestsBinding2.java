/*
 * Binds a requests screen whose only dynamic part is an included progress layout, handing the
 * MyRequestsVM's progress model to that child binding. Bit 1 of dirtyFlags marks a new view model
 * and bit 2 a full refresh. executeBindings forwards progress when either bit is set, then always
 * runs the child's pending bindings in the same pass. invalidateAll and hasPendingBindings also
 * reach into the child.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.request.MyRequestsVM;
import app.viewmodel.BaseViewModel;

public final class MyRequestsBinding2 extends MyRequestsBinding {
    /**
     * One include under the root view at index 0: layout_progress_base, bound into slot 1.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(3);
    public static final SparseIntArray VIEW_IDS;
    public final LayoutProgressBaseBinding progressBinding;
    public long dirtyFlags;
    static {
        INCLUDES.setIncludes(0, new String[]{"layout_progress_base"}, new int[]{1}, new int[]{R.layout.layout_progress_base});
        VIEW_IDS = new SparseIntArray();
        // navHostRequestFragment takes slot 2 of the three-slot array; no field keeps it.
        VIEW_IDS.put(R.id.navHostRequestFragment, 2);
    }

    public MyRequestsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private MyRequestsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.dirtyFlags = -1L;
        this.progressBinding = (LayoutProgressBaseBinding)bindings[1];
        // Marks the child as contained, so its rebind requests go through this binding.
        this.setContainedBinding(this.progressBinding);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(MyRequestsVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(21);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LayoutProgressVM viewModelProgress = null;
        BaseViewModel viewModel = this.mViewModel;
        // 3 = 1 | 2, a new view model or a full refresh. With a null view model, null progress is
        // passed to the child.
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            viewModelProgress = viewModel.getProgress();
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.progressBinding.setLayoutProgressVm(viewModelProgress);
        }

        // Runs even when this mask was empty, so pending child changes are flushed in the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.progressBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Invalidates the child too, because this mask only covers the parent's own state.
            this.dirtyFlags = 2L;
        }

        this.progressBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Reports pending work if either this binding or the child has any.
        return this.progressBinding.hasPendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here calls updateRegistration, so no field change is accepted.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 21 is accepted, and its value must be a MyRequestsVM or the cast fails.
        if (21 == variableId) {
            setViewModel((MyRequestsVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
