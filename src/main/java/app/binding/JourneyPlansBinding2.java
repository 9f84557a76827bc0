/*
 * Binds the journey plans screen to a JourneyPlansVM. It holds layout_header_journey as the child
 * binding tabsIncluded and layout_progress_base as the child binding mboundView0. setViewModel
 * sets bit 0x2 and invalidateAll sets 0x4. executeBindings then takes the toolbar and progress
 * models from the view model, hands them to the two children, and runs the children's pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to both children,
 * so the children are refreshed and reported together with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.journeyplans.JourneyPlansVM;

import app.ui.checkin.LocationSearchViewModel;

public final class JourneyPlansBinding2 extends JourneyPlansBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    public final LayoutProgressBaseBinding mboundView0;

    static {
        // Four slots. Slot 0, the root, hosts two includes: layout_header_journey in slot 1 and
        // layout_progress_base in slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(
                0,
                new String[]{"layout_header_journey", "layout_progress_base"},
                new int[]{1, 2},
                new int[]{R.layout.layout_header_journey, R.layout.layout_progress_base});
        viewsWithIds = new SparseIntArray();
        // The view pager takes slot 3, the last of the four slots.
        viewsWithIds.put(R.id.my_journey_view_pager, 3);
    }

    public JourneyPlansBinding2(DataBindingComponent androidDataBindingComponent, View root) {
        this(androidDataBindingComponent, root, ViewDataBinding.mapBindings(androidDataBindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private JourneyPlansBinding2(DataBindingComponent androidDataBindingComponent, View root, Object[] bindings) {
        // Slot 1 is the included header binding, passed on as a BottomBarBinding, and slot 3 is
        // the ViewPager2.
        super(androidDataBindingComponent, root, (BottomBarBinding) bindings[1], (ViewPager2) bindings[3]);
        if (tabsIncluded != null) {
            // Marking the include as a contained binding sends the child's rebind requests through
            // this binding.
            setContainedBinding(this.tabsIncluded);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView0 = (LayoutProgressBaseBinding) bindings[2];
        if (mboundView0 != null) {
            setContainedBinding(this.mboundView0);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public long mDirtyFlags = -1;

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings get the same owner as this binding, so their observers follow the
        // same lifecycle.
        this.tabsIncluded.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(JourneyPlansVM JourneyPlansVM) {
        this.viewModel = JourneyPlansVM;
        synchronized (this) {
            // Bit 0x2 marks a new view model. Together with the 0x4 set by invalidateAll, it forms
            // the 0x6 mask in executeBindings.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 makes the child models get handed down again. The children are also
            // invalidated so that their own views rebind.
            mDirtyFlags = 4;
        }
        tabsIncluded.invalidateAll();
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending work for this binding.
        if (tabsIncluded.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the header include. A change it reports under BR._all sets bit 0x1
                // and requests a rebind.
                return onChangeTabs((BottomBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTabs(BottomBarBinding Tabs, int fieldId) {
        if (fieldId == com.velnetia.kca.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JourneyPlansVM viewModel = this.viewModel;
        LocationSearchViewModel viewModelHeader = null;
        LayoutProgressVM viewModelProgress = null;
        // Example: flags of 0x1 alone, from a header include change, fail the 0x6 mask, so the
        // child models are not fetched again. A null view model leaves both child models null.
        if ((dirtyFlags & 0x6) != 0 && viewModel != null) {
            viewModelHeader = viewModel.getToolBarViewModel();
            viewModelProgress = viewModel.getProgress();
        }
        if ((dirtyFlags & 0x6) != 0) {
            // When the view model is null, null is handed to both children, which clears their
            // models.
            this.tabsIncluded.setViewModel(viewModelHeader);
            this.mboundView0.setLayoutProgressVm(viewModelProgress);
        }
        // The children run their pending bindings after they receive the new models, so the models
        // set just above show in this same pass.
        executeBindingsOn(tabsIncluded);
        executeBindingsOn(mboundView0);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 21 is the only variable id accepted. Any other id returns false.
        if (21 == variableId) {
            setViewModel((JourneyPlansVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
