/*
 * Switches between a calendar view and a RecyclerView according to a RosterViewFragmentVM's
 * loading5 flag, and hosts an included month-header binding. setViewModel, flag changes and
 * invalidateAll mark dirtyFlags and request a rebind; invalidateAll also invalidates the header.
 * executeBindings takes and clears the marks and recomputes both visibilities only when the flag,
 * the view model or a full rebind is marked. It then always runs the header's pending bindings.
 * hasPendingBindings reports the header's pending work as well as its own.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.R;
import com.velnetia.kca.view.profile.RosterCalendarView;
import com.velnetia.kca.viewmodel.profile.RosterViewFragmentVM;

public final class RosterCalendarBinding2 extends RosterCalendarBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    // Bit 0 tracks the loading flag, bit 1 the month header binding, bit 2 the view model, bit 3 a full rebind.
    public long dirtyFlags;

    static {
        (includedLayouts = new ViewDataBinding.IncludedLayouts(4)).setIncludes(0, new String[] { "roster_calendar_month_header" }, new int[] { 3 },
                new int[] { R.layout.roster_calendar_month_header });
    }

    public RosterCalendarBinding2(final DataBindingComponent bindingComponent, final View _root) {
        this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 4, RosterCalendarBinding2.includedLayouts, null));
    }

    private RosterCalendarBinding2(final DataBindingComponent bindingComponent, final View _root, final Object[] bindings) {
        // Slot 1 is the calendar view, slot 3 the header binding and slot 2 the RecyclerView.
        super(bindingComponent, _root, (RosterCalendarView) bindings[1], (ImageButtonRowBinding) bindings[3], (RecyclerView) bindings[2]);
        this.dirtyFlags = -1;
        this.calendarView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        final ViewDataBinding binding = this.headerBinding;
        if (binding != null) {
            // Registers the included header as a child of this binding, so its changes can reach
            // onFieldChange.
            setContainedBinding(this.headerBinding);
        }
        this.recycler.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(final RosterViewFragmentVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing under the lock keeps changes marked during this pass for the
            // next one.
            this.dirtyFlags = 0;
        }
        ObservableBoolean loading5 = null;
        final RosterViewFragmentVM viewModel = this.viewModel;
        int calendarVisibility = 0;
        // 0xD is bits 0, 2 and 3: the flag, the view model and a full rebind. Bit 1 (header only)
        // is left out, so a header change skips the visibility setters.
        final long loadingChanged = dirtyFlags & 0xDL;
        int recyclerVisibility;
        if (loadingChanged != 0x0L) {
            if (viewModel != null) {
                loading5 = viewModel.loading5;
            }
            // Moves the listener to the current view model's flag. A null argument drops the old
            // listener, so a replaced view model stops driving visibility.
            this.updateRegistration(0, loading5);
            boolean booleanValue;
            if (loading5 != null) {
                booleanValue = loading5.get();
            } else {
                booleanValue = false;
            }
            if (loadingChanged != 0x0L) {
                if (booleanValue) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // Example: loading5 true gives calendarView 0 (VISIBLE) and recycler 8 (GONE). False,
            // or a null view model or field, gives the reverse, so exactly one of the two is
            // shown.
            calendarVisibility = (booleanValue ? 0 : 8);
            recyclerVisibility = (booleanValue ? 8 : 0);
        } else {
            recyclerVisibility = 0;
        }
        if ((dirtyFlags & 0xDL) != 0x0L) {
            this.calendarView.setVisibility(calendarVisibility);
            this.recycler.setVisibility(recyclerVisibility);
        }
        // Runs on every pass, so header changes are flushed even when this binding's own bits are
        // clear.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 is bit 3, inside the 0xD mask, so the next pass recomputes both visibilities. The
            // header is invalidated separately because it keeps its own flags.
            this.dirtyFlags = 8L;
        }
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                final ObservableBoolean field = (ObservableBoolean) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
            // Case 1 is the header binding. Its bit lies outside 0xD, so it only causes a rebind
            // pass that reaches executeBindingsOn.
            case 1: {
                final ImageButtonRowBinding calendarMonthBinding = (ImageButtonRowBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller knows this binding has no such variable.
        if (21 == variableId) {
            setViewModel((RosterViewFragmentVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
