/*
 * Concrete dashboard binding that passes two child view models from DashboardVM into the included
 * header and progress layouts. setViewModel marks bit 2, invalidateAll marks bit 4, and a
 * header-layout change marks bit 1. executeBindings hands the header and progress models down only
 * when bit 2 or 4 is set, then runs the included bindings' own pending work. The lifecycle owner,
 * invalidation and pending-state checks are forwarded to both included bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.dashboard.DashboardVM;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.dashboard.DashboardViewModel;

public final class DashboardBindingImpl extends DashboardBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, includes layout_header_dashboard at slot 1 and layout_progress_base at
        // slot 2, so mapBindings returns child bindings, not plain views, in those slots.
        includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(0, new String[]{"layout_header_dashboard", "layout_progress_base"}, new int[]{1, 2}, new int[]{R.layout.layout_header_dashboard, R.layout.layout_progress_base});
        // Views found by id fill slots 3 to 10 of the eleven-entry bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl_dashboard, 3);
        sViewsWithIds.put(R.id.fl_check_in_status, 4);
        sViewsWithIds.put(R.id.btn_check_in_status, 5);
        sViewsWithIds.put(R.id.iv_check_in_icon, 6);
        sViewsWithIds.put(R.id.circularProgressBar, 7);
        sViewsWithIds.put(R.id.tv_check_in_status, 8);
        sViewsWithIds.put(R.id.divider2, 9);
        sViewsWithIds.put(R.id.recyclerViewHome, 10);
    }

    /**
     * Binding of the included progress layout from slot 2, which is known only to this class.
     */
    public final LayoutProgressBaseBinding progressLayout;
    /**
     * All bits are set until the constructor's invalidateAll resets them to 4.
     */
    public long dirtyFlags = -1L;

    public DashboardBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 11, includedLayouts, sViewsWithIds));
    }

    private DashboardBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (CircularProgressBar) bindings[7], (FrameLayout) bindings[4], (ImageView) bindings[6], (LayoutHeaderDashboardBinding) bindings[1], (RecyclerView) bindings[10], (SwipeRefreshLayout) bindings[3], (TextView) bindings[8]);
        // Makes each included binding a child of this one, so the child's rebind requests are
        // routed through this binding.
        ViewDataBinding binding = headerLayout;
        if (binding != null) {
            setContainedBinding(binding);
        }

        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        progressLayout = (LayoutProgressBaseBinding) bindings[2];
        if (progressLayout != null) {
            setContainedBinding(this.progressLayout);
        }

        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Both included bindings get the same lifecycle owner as this one.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerLayout.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(DashboardVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks a replaced view model.
            dirtyFlags |= 2L;
        }

        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DashboardVM viewModel = this.viewModel;
        DashboardViewModel headerViewModel = null;
        LayoutProgressVM progressViewModel = null;

        // Mask 6 covers bits 2 and 4; bit 1 alone (a header change) skips both the read and the
        // hand-off. With a null view model, both children receive null models.
        if ((dirtyFlags & 6L) != 0 && viewModel != null) {
            progressViewModel = viewModel.getProgress();
            headerViewModel = viewModel.getUserInfo();
        }

        if ((dirtyFlags & 6L) != 0) {
            headerLayout.setViewModel(headerViewModel);
            progressLayout.setLayoutProgressVm(progressViewModel);
        }

        // These calls run even when none of this binding's bits were set, so pending changes
        // inside the header or progress layout are applied in the same pass.
        executeBindingsOn(headerLayout);
        executeBindingsOn(progressLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }

        // Pending work in either included binding also counts as pending here.
        if (headerLayout.hasPendingBindings()) return true;
        else if (progressLayout.hasPendingBindings()) return true;
        else return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 4 and invalidates both children, so the next pass sends both view models
            // again and fully rebinds the children.
            dirtyFlags = 4L;
        }

        headerLayout.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the header layout, is watched. Its whole-object change (field id 0) sets
        // bit 1, which causes a rebind pass but sends no models again.
        return localFieldId != 0 ? false : onChangeHeaderLayout((LayoutHeaderDashboardBinding) object, fieldId);
    }

    private boolean onChangeHeaderLayout(LayoutHeaderDashboardBinding headerLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 21 is the view model, the same id passed to notifyPropertyChanged in setViewModel.
        if (21 == variableId) {
            setViewModel((DashboardVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
