/*
 * Binds a HolidayListVM to a holiday list screen with two included layouts. The header gets the
 * model's toolbar, the progress layout gets its progress model, and an empty-state text follows
 * the model's LiveData visibility. Lifecycle owner, invalidation, pending checks and each binding
 * pass are passed on to both included bindings, so they rebind together with this one. The
 * LiveData only updates the view while a lifecycle owner is set, because LiveData observation
 * needs one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.setting.HolidayListVM;

import androidx.lifecycle.MutableLiveData;

import ui.adapter.ViewClickAdapter;

public final class HolidayListBinding2 extends HolidayListBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    
    public final LayoutProgressBaseBinding progressBinding;

    static {
        // Root index 0 includes layout_header_back at index 2 and layout_progress_base at index 3,
        // and the RecyclerView id maps to index 4, in an array of 5.
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[] {"layout_header_back", "layout_progress_base"}, new int[] {2, 3}, new int[] { R.layout.layout_header_back, R.layout.layout_progress_base });
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.rv_holiday_list, 4);
    }
    public long mDirtyFlags = -1L;
    public HolidayListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    private HolidayListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (ImageTextHeaderBinding) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]
            );
        
        // Clears the binding tag on the root layout.
        this.rootLayout.setTag(null);
        // Registers the included binding as a child, so a rebind it requests runs through this
        // binding.
        if (this.progressLayout != null) {
            setContainedBinding(this.progressLayout);
        }
        this.progressBinding = (LayoutProgressBaseBinding) bindings[3];
        if (this.progressBinding != null) {
            setContainedBinding(this.progressBinding);
        }
        this.emptyText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Leaves only bit 3, which both masks 0xe and 0xc contain, so the next pass reads and
            // writes every value.
            mDirtyFlags = 0x8L;
        }
        // The included bindings are invalidated too, so each rebuilds its own views.
        progressLayout.invalidateAll();
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending here.
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeProgressLayout((ImageTextHeaderBinding) object, fieldId);
        case 1 :
            // Slot 1 is the LiveData registered by updateLiveDataRegistration in executeBindings().
            return onChangeViewModelEmptyViewVisibility((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0 is not in any mask that executeBindings() tests, so it only keeps hasPendingBindings()
     * true until the next pass clears all bits.
     */
    private boolean onChangeProgressLayout(ImageTextHeaderBinding ProgressLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyViewVisibility(MutableLiveData<Integer> ViewModelEmptyViewVisibility, int fieldId) {
        // fieldId 0 is the id a LiveData registration reports on change. The bit re-runs the
        // visibility read through mask 0xe.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData registrations here and in both included bindings use this owner.
        super.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(HolidayListVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Uses id 21, the only id setVariable() accepts.
        notifyPropertyChanged(21);
        requestRebind();
    }



    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HolidayListVM viewModel = this.mViewModel;
        ViewClickAdapter viewModelToolbar = null;
        LayoutProgressVM viewModelProgress = null;
        LiveData<Integer> viewModelEmptyViewVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyViewVisibilityGetValue = 0;

        // 0xe matches bits 1, 2 and 3: a LiveData change, a new model or a full invalidation.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.emptyViewVisibility
                    viewModelEmptyViewVisibility = viewModel.getEmptyViewVisibility();
                }
                // Observes the current LiveData in slot 1 and drops any earlier one.
                updateLiveDataRegistration(1, viewModelEmptyViewVisibility);


                // safeUnbox turns a null model, null LiveData or null value into 0, which
                // setVisibility treats as View.VISIBLE.
                androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyViewVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelEmptyViewVisibility != null? viewModelEmptyViewVisibility.getValue() : null);
            // 0xc is bit 2 plus bit 3. toolbar and progress are plain fields, re-read only when
            // the model is replaced or on invalidateAll().
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbar
                        viewModelToolbar = viewModel.getToolbar();
                    }

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.getProgress();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                this.progressLayout.setVm(viewModelToolbar);
                this.progressBinding.setLayoutProgressVm(viewModelProgress);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                this.emptyText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyViewVisibilityGetValue);
        }
        // Runs the included bindings after their variables are set, so the values just given to
        // them are bound in this pass.
        executeBindingsOn(progressLayout);
        executeBindingsOn(progressBinding);
    }
    /* flag mapping
        flag 0 (0x1L): progressLayout
        flag 1 (0x2L): viewModel.emptyViewVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 21 is rejected with false.
        if (21 == variableId) {
            setViewModel((HolidayListVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
