/*
 * Abstract binding for a team list layout: a RecyclerView, a SwipeRefreshLayout, an empty-state
 * text, and a MyTeamListFragmentVM set through the abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetia.kca.viewmodel.team.MyTeamListFragmentVM;

public abstract class MyTeamListBinding extends ViewDataBinding {
    public final TextView emptyText;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView teamList;
    public MyTeamListFragmentVM mViewModel;

    public abstract void setViewModel(MyTeamListFragmentVM myTeamListFragmentVM);

    /**
     * Arguments arrive as list, refresh layout, then empty text.
     */
    public MyTeamListBinding(Object _bindingComponent, View _root, RecyclerView teamList2, SwipeRefreshLayout refreshLayout2, TextView emptyText2) {
        // No local observable-field slots are reserved.
        super(_bindingComponent, _root, 0);
        this.teamList = teamList2;
        this.refreshLayout = refreshLayout2;
        this.emptyText = emptyText2;
    }
}
