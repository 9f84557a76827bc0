/*
 * Binds a team-list screen: a swipe-refresh layout, a RecyclerView and an empty-state text view,
 * plus an included progress layout. The only binding expression forwards the view model's progress
 * VM to the included progress binding. dirtyFlags uses 0x1 for a changed view model and 0x2 for a
 * full invalidation. The child binding is invalidated, checked for pending work and executed
 * together with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.BaseViewModel;

import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.team.MyTeamListFragmentVM;

public final class MyTeamListBinding2 extends MyTeamListBinding {
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @androidx.annotation.Nullable
    public static final SparseIntArray viewIds;
    /**
     * Bits: 0x1 view model changed, 0x2 full invalidation; the constructor's invalidateAll
     * replaces the initial -1.
     */
    public long dirtyFlags = -1L;
    @androidx.annotation.Nullable
    public final LayoutProgressBaseBinding mboundView01;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[] {"layout_progress_base"}, new int[] {1}, new int[] {com.velnetia.kca.R.layout.layout_progress_base});
        viewIds = new SparseIntArray();
        viewIds.put(com.velnetia.kca.R.id.srl_team, 2);
        viewIds.put(com.velnetia.kca.R.id.rv_team, 3);
        viewIds.put(com.velnetia.kca.R.id.tv_empty_view, 4);
    }

    public MyTeamListBinding2(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull
            View root) {
        // The 5 slots are the root (0), the progress include (1), and the refresh layout, list and
        // empty view (2 to 4).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, viewIds));
    }

    private MyTeamListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is slots 3, 2, 4: list, refresh layout, empty view.
        super(bindingComponent, root
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (TextView) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView01 = (LayoutProgressBaseBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone makes executeBindings refresh the progress VM, because its mask
                // 0x3 covers both bits.
                dirtyFlags = 0x2L;
        }
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(@androidx.annotation.Nullable MyTeamListFragmentVM ViewModel) {
        // Bit 0x1 schedules the progress VM to be re-read; notifyPropertyChanged(21) tells
        // property listeners that the variable changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LayoutProgressVM ViewModelProgress = null;
        // Progress is read through the BaseViewModel type; a null view model leaves the progress
        // VM null.
        BaseViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    ViewModelProgress = viewModel.getProgress();
                }
        }
        // Both checks use 0x3, so a change to either bit pushes the progress VM (possibly null)
        // into the child.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView01.setLayoutProgressVm(ViewModelProgress);
        }
        // Runs the child's pass after its variable is set, so it binds the current progress VM.
        executeBindingsOn(this.mboundView01);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 21 is the only accepted variable id; any other returns false.
        if (21 == variableId) {
            setViewModel((MyTeamListFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
