/*
 * Binds an organisation chart screen to an OrganisationFragmentVM; here the view model is used
 * only to hand its progress model to an included progress layout. setVm sets bit 1 and requests a
 * rebind, and executeBindings then passes the progress model down and runs the included binding's
 * pass. No observable fields are registered, so changes inside the view model alone trigger no
 * rebind here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.BaseViewModel;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.more.OrganisationFragmentVM;

public final class OrganisationChartBinding extends OrganisationFragmentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is the view model and bit 2 a full rebind; all bits are set until the constructor's
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final LayoutProgressBaseBinding mboundView1;

    static {
        // Four slots: the root layout at 0, the included progress layout at 1, the chart container
        // at 2 and the empty-view text at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        String[] strArr = {"layout_progress_base"};
        sIncludes.setIncludes(0, strArr, new int[]{1}, new int[]{R.layout.layout_progress_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.organisation_chart, 2);
        sViewsWithIds.put(R.id.tv_empty_view, 3);
    }

    public OrganisationChartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private OrganisationChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[2], (TextView) bindings[3]);
        // The included binding is null-checked and then registered as contained, tying its rebinds
        // to this binding.
        this.mboundView1 = (LayoutProgressBaseBinding) bindings[1];
        LayoutProgressBaseBinding layoutProgressBaseBinding = this.mboundView1;
        if (layoutProgressBaseBinding != null) {
            setContainedBinding(layoutProgressBaseBinding);
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setVm(OrganisationFragmentVM vm) {
        this.vm = vm;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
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
        // Pending work in the included progress binding also counts as pending here.
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LayoutProgressVM vmProgress = null;
        BaseViewModel vm = this.vm;
        // Mask 3 matches a view-model change or a full rebind. With a null vm, the included
        // binding is given null.
        long vmChanged = dirtyFlags & 3L;
        if (vmChanged != 0L && vm != null) {
            vmProgress = vm.getProgress();
        }
        if (vmChanged != 0L) {
            this.mboundView1.setLayoutProgressVm(vmProgress);
        }
        // Runs the included binding's pass every time, even when nothing here changed, so its own
        // pending updates are applied.
        executeBindingsOn(this.mboundView1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 21 is accepted; other ids return false.
        if (21 == variableId) {
            setVm((OrganisationFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
