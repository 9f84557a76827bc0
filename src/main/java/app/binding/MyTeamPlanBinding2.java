/*
 * Binds the team plan screen: a root ConstraintLayout that includes a month header layout (the
 * inherited headerBinding) and a progress layout, plus a plan RecyclerView and an empty-state
 * TextView. Setting the MyTeamPlanVM marks a dirty bit and requests a rebind; executeBindings then
 * hands vm.getProgress() to the included progress binding and runs pending bindings of both
 * included layouts. invalidateAll and hasPendingBindings both reach into the two child bindings,
 * so they cover the whole tree.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.team.MyTeamPlanVM;



public final class MyTeamPlanBinding2 extends MyTeamPlanBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static  {
        // Five binding slots: root slot 0 includes roster_calendar_month_header as slot 1 and
        // layout_progress_base as slot 2, and sViewsWithIds puts the recycler at 3 and the empty
        // view at 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"roster_calendar_month_header", "layout_progress_base"},
            new int[] {1, 2},
            new int[] {com.velnetia.kca.R.layout.roster_calendar_month_header, com.velnetia.kca.R.layout.layout_progress_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velnetia.kca.R.id.rv_plan_list, 3);
        sViewsWithIds.put(com.velnetia.kca.R.id.tv_empty_view, 4);
    }
    // bit 0: header changed, bit 1: view model changed, bit 2: rebind everything
    public long mDirtyFlags = -1L;
    public final LayoutProgressBaseBinding layoutProgress;

    public MyTeamPlanBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyTeamPlanBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageButtonRowBinding) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]
            );
        this.layoutProgress = (LayoutProgressBaseBinding) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (layoutProgress != null) {
            // Registering each child as contained ties it to this binding, so its rebinds run as
            // part of this binding's passes.
            setContainedBinding(this.layoutProgress);
        }
        ViewDataBinding header = headerBinding;
        if (header != null) {
            setContainedBinding(header);
        }
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so a full pass also rebinds the header and progress
        // layouts.
        headerBinding.invalidateAll();
        layoutProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, even when this binding's own bits are clear.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (layoutProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(MyTeamPlanVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 1 is in the 0x6 mask, so a new view model re-pushes its progress model on the
            // next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ImageButtonRowBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Reached through local id 0; a whole-object change of the header (fieldId 0) sets bit 0,
     * which lies outside 0x6 and so only leads to the children's pass.
     */
    private boolean onChangeHeader(ImageButtonRowBinding header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LayoutProgressVM vmProgress = null;
        MyTeamPlanVM viewModel = this.viewModel;

        // 0x6 is bits 1 and 2; a null view model leaves vmProgress null, and that null is still
        // passed to the progress layout.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read vm.progress
                    vmProgress = viewModel.getProgress();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutProgress.setLayoutProgressVm(vmProgress);
        }
        // These run on every pass, whatever bits were set, so child changes are flushed after this
        // binding's own updates.
        executeBindingsOn(headerBinding);
        executeBindingsOn(layoutProgress);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((MyTeamPlanVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
