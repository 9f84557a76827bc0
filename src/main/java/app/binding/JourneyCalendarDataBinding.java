/*
 * Concrete binding that combines the calendar view with two included layouts, a month header and a
 * progress layout, and feeds the view model's progress object into the progress layout. It tracks
 * its own rebind flags while each included binding keeps its own. invalidateAll and
 * hasPendingBindings reach into both children, and executeBindings always runs their pending
 * bindings after updating the progress layout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.BaseViewModel;

import com.velnetia.kca.R;
import com.velnetia.kca.viewmodel.common.LayoutProgressVM;
import com.velnetia.kca.viewmodel.journeyplans.JourneyPlansCalendarVM;
import com.velnetia.kca.widget.JourneyCalendarView;

/**
 * Flag bits: 1 is a change reported by the month header, 2 is setViewModel, and 4 is the full
 * rebind from invalidateAll().
 */
public final class JourneyCalendarDataBinding extends JourneyCalendarBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray VIEW_IDS;

    static {
        // Inside slot 0, the root, the two included layouts go to slots 1 and 2, with their layout
        // resources listed in the same order.
        INCLUDES.setIncludes(0, new String[]{"roster_calendar_month_header", "layout_progress_base"}, new int[]{1, 2}, new int[]{R.layout.roster_calendar_month_header, R.layout.layout_progress_base});
        VIEW_IDS = new SparseIntArray();
        // The calendar view is found by id and placed in slot 3.
        VIEW_IDS.put(R.id.calendarViewMonth, 3);
    }

    public long dirtyFlags;
    public final LayoutProgressBaseBinding layoutProgress;

    public JourneyCalendarDataBinding(DataBindingComponent bindingComponent, View root) {
        // The resulting array holds the root at 0, the two child bindings at 1 and 2, and the
        // calendar view at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    // The views are mapped first so they can be handed to the superclass constructor.
    private JourneyCalendarDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the calendar view, slot 0 the container and slot 1 the month header binding,
        // in the superclass's parameter order.
        super(bindingComponent, root, (JourneyCalendarView) bindings[3], (RelativeLayout) bindings[0], (ImageButtonRowBinding) bindings[1]);
        this.dirtyFlags = -1L;
        this.container.setTag((Object) null);
        this.layoutProgress = (LayoutProgressBaseBinding) bindings[2];
        // Link the included layouts back to this binding.
        if (this.layoutProgress != null) {
            // Registers each child as contained in this binding, so a rebind requested by a child
            // runs through this parent.
            setContainedBinding(this.layoutProgress);
        }
        ViewDataBinding monthHeaderBinding = this.monthHeader;
        if (monthHeaderBinding != null) {
            setContainedBinding(this.monthHeader);
        }
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(JourneyPlansCalendarVM vm) {
        this.viewModel = vm;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(21);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LayoutProgressVM layoutProgressVm = null;
        BaseViewModel vm = this.viewModel;
        long dirtyFlagValue = dirty & 6L;
        // Example: setViewModel gives dirty 2, and 2 & 6 is nonzero, so the progress object is
        // read. A month header change alone gives dirty 1, and 1 & 6 is zero, so the progress
        // layout keeps its view model.
        if (dirtyFlagValue != 0L && vm != null) {
            layoutProgressVm = vm.getProgress();
        }
        if (dirtyFlagValue != 0L) {
            // Passes null when no view model is set.
            this.layoutProgress.setLayoutProgressVm(layoutProgressVm);
        }
        // Runs each child's pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(this.monthHeader);
        executeBindingsOn(this.layoutProgress);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }

        }
        // Pending work in either child also counts, so callers waiting for a settled layout wait
        // for the children too.
        if (this.monthHeader.hasPendingBindings()) {
            return true;
        } else if (this.layoutProgress.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // The children are invalidated too, so a full rebind redraws all three bindings.
        this.monthHeader.invalidateAll();
        this.layoutProgress.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object view, int bindingComponent) {
        if (localFieldId != 0) {
            return false;
        } else return onChangeMonthHeader((ImageButtonRowBinding) view, bindingComponent);
    }

    private boolean onChangeMonthHeader(ImageButtonRowBinding imageButtonDetails, int bindingComponent) {
        // Only field id 0 counts as a change, and any other id returns false and triggers no
        // rebind.
        if (bindingComponent != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (21 == variableId) {
            setViewModel((JourneyPlansCalendarVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
