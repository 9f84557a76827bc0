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
public abstract class LeavesBinding extends ViewDataBinding {
    public final NeumorphButton actionButton;
    public final ToolbarBindingBase toolbarBinding;
    public final SwipeRefreshLayout firstRefreshLayout;
    public final SwipeRefreshLayout secondRefreshLayout;
    public final SwipeRefreshLayout thirdRefreshLayout;

    public final SingleTextBinding singleTextBinding;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final LinearLayout firstLayout;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    public final NestedScrollView scrollView;
    public final RecyclerView firstRecyclerView;
    public final RecyclerView secondRecyclerView;
    public final RecyclerView thirdRecyclerView;
    public final RecyclerView fourthRecyclerView;

    public LeavesFragmentVM vm;
    public LeavesFragment fragment;

    /**
     * Arguments are positional, so a subclass must pass views in exactly this order. The three
     * SwipeRefreshLayouts come after the RecyclerViews, not where their fields are declared.
     */
    public LeavesBinding(Object obj, View view, NeumorphButton actionButton, ToolbarBindingBase toolbarBinding, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, NestedScrollView scrollView, RecyclerView firstRecyclerView, RecyclerView secondRecyclerView, RecyclerView thirdRecyclerView, RecyclerView fourthRecyclerView, SwipeRefreshLayout firstRefreshLayout, SwipeRefreshLayout secondRefreshLayout, SwipeRefreshLayout thirdRefreshLayout, SingleTextBinding singleTextBinding, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        // 7 observable field slots are reserved for the subclass to register.
        super(obj, view, 7);
        this.actionButton = actionButton;
        this.toolbarBinding = toolbarBinding;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.scrollView = scrollView;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.thirdRecyclerView = thirdRecyclerView;
        this.fourthRecyclerView = fourthRecyclerView;
        this.firstRefreshLayout = firstRefreshLayout;
        this.secondRefreshLayout = secondRefreshLayout;
        this.thirdRefreshLayout = thirdRefreshLayout;
        this.singleTextBinding = singleTextBinding;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    public abstract void setFragment(LeavesFragment leavesFragment);

    public abstract void setVm(LeavesFragmentVM leavesFragmentVM);
}
