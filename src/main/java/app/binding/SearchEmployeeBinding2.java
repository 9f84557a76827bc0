/*
 * Binds the employee search screen: an EditText, two clickable views, a results RecyclerView and
 * an included progress layout, driven by a SearchEmployeeVM. Setting the view model or a change of
 * its emptyVisibility ObservableInt sets dirty bits and requests a rebind; executeBindings
 * re-reads what the bits select, applies the visibility value, passes vm.getProgress() to the
 * progress binding, and on full rebinds attaches two click callbacks. Those callbacks return
 * through onClick with source ids 1 and 2, which forward to the current view model. Lifecycle
 * owner, invalidation and pending checks are passed on to the included progress binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.generated.callback.OnClickListener;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.journeyplans.SearchEmployeeVM;



public final class SearchEmployeeBinding2 extends SearchEmployeeBinding implements OnClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static  {
        // Seven slots: root 0 includes layout_progress_base at 3, sViewsWithIds puts the search
        // container at 4, the EditText at 5 and the list at 6, and slots 1 and 2 are the image
        // button and image view handed to the superclass.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_progress_base"},
            new int[] {3},
            new int[] {com.velnetia.kca.R.layout.layout_progress_base});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velnetia.kca.R.id.clSearchView, 4);
        sViewsWithIds.put(com.velnetia.kca.R.id.etSearch, 5);
        sViewsWithIds.put(com.velnetia.kca.R.id.rvList, 6);
    }
    // bit 0: empty visibility changed, bit 1: view model changed, bit 2: rebind everything
    public long mDirtyFlags = -1L;
    public final LayoutProgressBaseBinding layoutProgress;
    public final OnClickListener mCallback2;
    public final OnClickListener mCallback1;

    public SearchEmployeeBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchEmployeeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (EditText) bindings[5]
            , (ImageView) bindings[2]
            , (NeumorphImageButton) bindings[1]
            , (RecyclerView) bindings[6]
            );
        this.layoutProgress = (LayoutProgressBaseBinding) bindings[3];
        this.searchIcon.setTag(null);
        this.clearButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (layoutProgress != null) {
            setContainedBinding(this.layoutProgress);
        }
        root.setTag(com.velnetia.kca.R.id.dataBinding, this);
        // The callbacks are created once and attached only when bit 2 is set, so they outlive
        // view-model changes and read this.viewModel at click time.
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 2 survives, which selects every block of executeBindings including the
                // listener setup.
                mDirtyFlags = 0x4L;
        }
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
        if (layoutProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(SearchEmployeeVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 1 lies in 0x7 and 0x6, so a new view model re-reads emptyVisibility and progress
            // but leaves the attached click listeners as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmEmptyVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Reached for local id 0, the slot executeBindings registers for vm.emptyVisibility; fieldId 0
     * signals a set on the ObservableInt.
     */
    private boolean onChangeVmEmptyVisibility(ObservableInt VmEmptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included progress binding on the same lifecycle owner as this one.
        layoutProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmEmptyVisibilityValue = 0;
        ObservableInt vmEmptyVisibility = null;
        LayoutProgressVM vmProgress = null;
        SearchEmployeeVM viewModel = this.viewModel;

        // 0x7 is any bit. Worked case: only emptyVisibility was set, so dirtyFlags is 0x1; the
        // value is re-read and reapplied, 0x1 & 0x6 is 0 so the progress model is not touched, and
        // 0x1 & 0x4 is 0 so the listeners are not set again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read vm.emptyVisibility
                    vmEmptyVisibility = viewModel.getEmptyVisibility();
                }
                updateRegistration(0, vmEmptyVisibility);

                // With no view model or field the value stays 0, which is View.VISIBLE.
                if (vmEmptyVisibility != null) {
                    // read vm.emptyVisibility.value
                    vmEmptyVisibilityValue = vmEmptyVisibility.get();
                }
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read vm.progress
                        vmProgress = viewModel.getProgress();
                    }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.searchIcon.setOnClickListener(mCallback2);
            this.clearButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.searchIcon.setVisibility(vmEmptyVisibilityValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutProgress.setLayoutProgressVm(vmProgress);
        }
        executeBindingsOn(layoutProgress);
    }

    @Override
    public final void onClick(int sourceId) {
        // Each case works on a local copy of viewModel, so a null model makes the click do
        // nothing; ids other than 1 and 2 are ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                app.viewmodel.BaseViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showLoading();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean viewModelJavaLangObjectNull = false;
                SearchEmployeeVM viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCancelClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((SearchEmployeeVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
