/*
 * Binds a team day-view fragment layout to a MyTeamDayViewFragmentVM. It maps the root, a list, a
 * swipe-refresh layout, two text views and an included progress layout, then wires the two text
 * views to click listeners. Clicking tvDate sets the model's loading LiveData to true, and
 * clicking tvDay sets its refreshing LiveData to true. No observable fields are registered, so
 * view-model changes reach the views only through setViewModel or a full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.BaseViewModel;

import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.team.MyTeamDayViewFragmentVM;

public final class MyTeamDayViewFragmentBinding extends MyTeamDayViewBinding implements OnClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sizes the include table to the 10 binding slots and records that the root (slot 0)
        // contains the progress layout at slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(0, new String[]{"layout_progress_base"}, new int[]{3}, new int[]{com.velnetia.kca.R.layout.layout_progress_base});
        // Views found by id take slots 4 to 9; of these, only 5 (swipe refresh) and 6 (team list)
        // are passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velnetia.kca.R.id.ll_list, 4);
        sViewsWithIds.put(com.velnetia.kca.R.id.srl_team, 5);
        sViewsWithIds.put(com.velnetia.kca.R.id.rv_team, 6);
        sViewsWithIds.put(com.velnetia.kca.R.id.cv_pre_nxt, 7);
        sViewsWithIds.put(com.velnetia.kca.R.id.short_filter_ll, 8);
        sViewsWithIds.put(com.velnetia.kca.R.id.sort_divider, 9);
    }

    // listeners
    public final OnClickListener firstClickListener;
    public final OnClickListener secondClickListener;
    // views
    public final LayoutProgressBaseBinding progressIncluded;
    // 0x1: view model, 0x2: full rebind
    public long dirtyFlags = -1L;

    public MyTeamDayViewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, sViewsWithIds));
    }

    private MyTeamDayViewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[6], (SwipeRefreshLayout) bindings[5], (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Each listener carries a source id and calls back into onClick with it: 1 for the
        // listener later set on tvDate, 2 for tvDay.
        this.firstClickListener = new OnClickListener(this, 1);
        this.secondClickListener = new OnClickListener(this, 2);
        this.progressIncluded = (LayoutProgressBaseBinding) bindings[3];
        if (this.progressIncluded != null) {
            // Registering the included binding as a child routes its rebind requests through this
            // binding.
            setContainedBinding(this.progressIncluded);
        }
        this.tvDay.setTag(null);
        this.tvDate.setTag(null);
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included progress binding so any LiveData it observes follows
        // the same lifecycle.
        this.progressIncluded.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (progressIncluded.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, then invalidates the included binding too, so both
            // rebuild on the next pass.
            dirtyFlags = 0x2L;
        }
        progressIncluded.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every id falls through and returns false, and no
        // rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void setViewModel(MyTeamDayViewFragmentVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // sourceId comes from the OnClickListener instance: 1 is firstClickListener, 2 is
        // secondClickListener, and any other id does nothing. Without a view model, a click is
        // ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                MyTeamDayViewFragmentVM viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.getLoadingLive().setValue(true);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                MyTeamDayViewFragmentVM viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.getRefreshing().setValue(true);
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseViewModel viewModel = this.viewModel;
        LayoutProgressVM viewModelProgress = null;

        // Either bit (view model replaced or full rebind) re-reads progress; a null view model
        // yields null, which is passed on to the included binding.
        if ((dirtyFlags & 0x3L) != 0) {


            // read viewModel.progress
            viewModelProgress = ((viewModel) != null) ? (viewModel.getProgress()) : (null);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.progressIncluded.setLayoutProgressVm(viewModelProgress);
        }
        // Listeners are attached only on a full rebind; onClick reads this.viewModel at click
        // time, so replacing the view model never needs rewiring.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tvDay.setOnClickListener(this.secondClickListener);
            this.tvDate.setOnClickListener(this.firstClickListener);
        }
        // Runs the included binding's pending pass now, after its progress view model has been set
        // above.
        executeBindingsOn(this.progressIncluded);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((MyTeamDayViewFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
