/*
 * Abstract binding for an inbox layout with three tabs, shift, leave and exception, each with its
 * own RecyclerView and SwipeRefreshLayout, plus tab labels, an empty-state text and a nested
 * search-header binding. A MyInboxVM is supplied through the abstract setter, which a concrete
 * subclass implements along with the binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetia.kca.viewmodel.inbox.MyInboxVM;

public abstract class MyInboxBinding extends ViewDataBinding {
    public final FrameLayout flShiftTab;
    /**
     * This is a nested binding for the included search header, not a plain view.
     */
    public final SearchBarBinding layoutHeaderInbox;
    /**
     * One list per tab; a tab's list, refresh layout and label share the Shift, Leave or Exception
     * suffix.
     */
    public final RecyclerView rvMyInboxException;
    public final RecyclerView rvMyInboxLeave;
    public final RecyclerView rvMyInboxShift;
    public final SwipeRefreshLayout srlException;
    public final SwipeRefreshLayout srlLeave;
    public final SwipeRefreshLayout srlShift;
    public final ConstraintLayout clRoot;
    public final TextView tvEmptyView;
    public final TextView tvExceptionTab;
    public final TextView tvLeaveTab;
    public final TextView tvShiftTab;
    /**
     * Null after construction; nothing in this class assigns it.
     */
    public MyInboxVM mViewModel;

    public abstract void setViewModel(MyInboxVM myInboxVM);

    /**
     * Lists, refresh layouts and tab texts each share a type, so a misordered argument still
     * compiles.
     */
    public MyInboxBinding(Object _bindingComponent, View _root, ConstraintLayout clRoot, FrameLayout flShiftTab, SearchBarBinding layoutHeaderInbox, RecyclerView rvMyInboxException, RecyclerView rvMyInboxLeave, RecyclerView rvMyInboxShift, SwipeRefreshLayout srlException, SwipeRefreshLayout srlLeave, SwipeRefreshLayout srlShift, TextView tvEmptyView, TextView tvExceptionTab, TextView tvLeaveTab, TextView tvShiftTab) {
        // Eight local observable-field slots are reserved in ViewDataBinding; the _root view and
        // clRoot are passed in separately.
        super(_bindingComponent, _root, 8);
        // Each argument is stored under its own name, so the order of these assignments does not
        // matter.
        this.clRoot = clRoot;
        this.flShiftTab = flShiftTab;
        this.layoutHeaderInbox = layoutHeaderInbox;
        this.rvMyInboxException = rvMyInboxException;
        this.rvMyInboxLeave = rvMyInboxLeave;
        this.rvMyInboxShift = rvMyInboxShift;
        this.srlException = srlException;
        this.srlLeave = srlLeave;
        this.srlShift = srlShift;
        this.tvEmptyView = tvEmptyView;
        this.tvExceptionTab = tvExceptionTab;
        this.tvLeaveTab = tvLeaveTab;
        this.tvShiftTab = tvShiftTab;
    }
}
