/*
 * Holds the leaves screen's view references for a concrete subclass, which supplies each view
 * through this constructor and implements setVm and setFragment. The balance, history and request
 * sections each have a LinearLayout, a TextView, a SwipeRefreshLayout and a RecyclerView, and a
 * fourth list holds encashment requests. layoutHeader and layoutLeaveTotal are nested bindings
 * with their own variables.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.view.leave.LeavesFragment;
import com.velnetia.kca.viewmodel.leave.LeavesFragmentVM;

/**
 * Abstract base for the leaves screen, holding its views and the toolbar and single-text bindings.
 * The subclass binds both the view model and the fragment.
 */
public abstract class FragmentLeavesBinding extends ViewDataBinding {
    public final NeumorphButton btnApplyLeave;
    /**
     * A nested binding rather than a view, so its own variables are set through it.
     */
    public final ToolbarBindingBase layoutHeader;
    public final SwipeRefreshLayout srlLeaveBalance;
    public final SwipeRefreshLayout srlLeaveHistory;
    public final SwipeRefreshLayout srlLeaveRequest;

    public final SingleTextBinding layoutLeaveTotal;
    public final TextView tvBalance;
    public final TextView tvEmptyView;
    public final TextView tvHistory;
    public final TextView tvRequest;
    public final LinearLayout layoutBalance;
    public final LinearLayout layoutHistory;
    public final LinearLayout layoutRequest;
    /**
     * The request section scrolls inside a NestedScrollView, the only such container among the
     * fields.
     */
    public final NestedScrollView nsvLeaveRequest;
    public final RecyclerView rvLeaveBalance;
    public final RecyclerView rvLeavesEncashmentRequest;
    public final RecyclerView rvLeavesHistory;
    public final RecyclerView rvLeavesRequest;

    /**
     * Public and not final: this class never assigns mVm or mFragment, so both are null unless a
     * subclass writes them.
     */
    public LeavesFragmentVM mVm;
    public LeavesFragment mFragment;

    /**
     * Arguments are positional, so a subclass must pass views in exactly this order. The three
     * SwipeRefreshLayouts come after the RecyclerViews, not where their fields are declared.
     */
    public FragmentLeavesBinding(Object obj, View view, NeumorphButton btnApplyLeave, ToolbarBindingBase layoutHeader, LinearLayout layoutBalance, LinearLayout layoutHistory, LinearLayout layoutRequest, NestedScrollView nsvLeaveRequest, RecyclerView rvLeaveBalance, RecyclerView rvLeavesEncashmentRequest, RecyclerView rvLeavesHistory, RecyclerView rvLeavesRequest, SwipeRefreshLayout srlLeaveBalance, SwipeRefreshLayout srlLeaveHistory, SwipeRefreshLayout srlLeaveRequest, SingleTextBinding layoutLeaveTotal, TextView tvBalance, TextView tvEmptyView, TextView tvHistory, TextView tvRequest) {
        // 7 observable field slots are reserved for the subclass to register.
        super(obj, view, 7);
        // All eighteen final fields must be assigned here, or the class does not compile.
        this.btnApplyLeave = btnApplyLeave;
        this.layoutHeader = layoutHeader;
        this.layoutBalance = layoutBalance;
        this.layoutHistory = layoutHistory;
        this.layoutRequest = layoutRequest;
        this.nsvLeaveRequest = nsvLeaveRequest;
        this.rvLeaveBalance = rvLeaveBalance;
        this.rvLeavesEncashmentRequest = rvLeavesEncashmentRequest;
        this.rvLeavesHistory = rvLeavesHistory;
        this.rvLeavesRequest = rvLeavesRequest;
        this.srlLeaveBalance = srlLeaveBalance;
        this.srlLeaveHistory = srlLeaveHistory;
        this.srlLeaveRequest = srlLeaveRequest;
        this.layoutLeaveTotal = layoutLeaveTotal;
        this.tvBalance = tvBalance;
        this.tvEmptyView = tvEmptyView;
        this.tvHistory = tvHistory;
        this.tvRequest = tvRequest;
    }

    /**
     * Both setters are abstract, so each concrete binding decides how the fragment and view model
     * reach the views.
     */
    public abstract void setFragment(LeavesFragment leavesFragment);

    public abstract void setVm(LeavesFragmentVM leavesFragmentVM);
}
