/*
 * Binds a software-license screen (a ConstraintLayout root with an included back header and a
 * RecyclerView) to a SoftwareLicenseVM. The only data it pushes is the view model's toolbar
 * adapter, which goes to the included header whenever the view model is replaced or everything is
 * invalidated. The RecyclerView is passed to the superclass, but nothing here binds it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.more.SoftwareLicenseVM;

import ui.adapter.ViewClickAdapter;

@SuppressWarnings("unchecked")
public final class SoftwareLicenseBinding2 extends SoftwareLicenseBinding {

    /**
     * Three slots: the root at 0, the layout_header_back include at 1, and the license list
     * RecyclerView at 2 from idIndexMap.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includeIds;
    @Nullable
    public static final SparseIntArray idIndexMap;
    public long dirtyFlags;

    static {
        includeIds = new ViewDataBinding.IncludedLayouts(3);
        includeIds.setIncludes(0, new String[]{"layout_header_back"}, new int[]{1}, new int[]{R.layout.layout_header_back});
        idIndexMap = new SparseIntArray();
        idIndexMap.put(R.id.rv_software_license_list, 2);
    }

    public SoftwareLicenseBinding2(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, includeIds, idIndexMap));
    }

    private SoftwareLicenseBinding2(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, (ConstraintLayout) views[0], (ImageTextHeaderBinding) views[1], (RecyclerView) views[2]);

        // -1 marks everything dirty until invalidateAll below sets bit 4.
        this.dirtyFlags = -1L;

        constraintLayout.setTag(null);
        // The included header is held in the superclass field progressLayout; registering it as
        // contained lets its rebind requests go through this binding.
        ViewDataBinding headerBinding = progressLayout;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included header uses the same lifecycle.
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(@Nullable SoftwareLicenseVM vm) {
        this.mViewModel = vm;
        synchronized (this) {
            // Bit 2 marks a new view model and bit 4 a full invalidate; mask 6 in executeBindings
            // catches either.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagSnapshot;

        synchronized (this) {
            // Reading and clearing under the lock keeps bits set during this pass for the next
            // one.
            dirtyFlagSnapshot = dirtyFlags;
            dirtyFlags = 0L;
        }
        ViewClickAdapter viewClickAdapter = null;
        SoftwareLicenseVM vm = mViewModel;

        long dirtyFlags = dirtyFlagSnapshot;
        // Example: after setViewModel the bits are 2, and 2 & 6 = 2, so the header gets
        // vm.getToolbar(); with a null view model it gets null instead.
        long toolbarFlags = dirtyFlags & 6L;
        if (toolbarFlags != 0L && vm != null) {
            viewClickAdapter = vm.getToolbar();
        }
        if (toolbarFlags != 0L) {
            progressLayout.setVm(viewClickAdapter);
        }
        // Runs the header's own pending work even when this binding had nothing to push.
        executeBindingsOn(progressLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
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
        synchronized (this) {
            // 4 is inside mask 6, so a full invalidate always sends the toolbar adapter again.
            this.dirtyFlags = 4L;
        }
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        // Only local field 0 with fieldId 0, meaning any property changed, is accepted, and it
        // sets bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            changed = true;
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An owner under id 21 goes to setLifecycleOwner, any other value under 21 is cast to
        // SoftwareLicenseVM, and other ids return false.
        if (21 == variableId && variable instanceof LifecycleOwner) {
            setLifecycleOwner((LifecycleOwner) variable);
        } else if (21 == variableId) {
            setViewModel((SoftwareLicenseVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
