/*
 * Holds the views of a team day view screen: a list, a swipe-to-refresh wrapper, and date and day
 * texts, plus the MyTeamDayViewFragmentVM it binds. A subclass implements setViewModel to store
 * that view model and rebind. The constructor only stores the views and sizes the binding for zero
 * observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetia.kca.viewmodel.team.MyTeamDayViewFragmentVM;

public abstract class MyTeamDayViewBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeToRefresh;
    public final TextView tvDate;
    public final TextView tvDay;
    public MyTeamDayViewFragmentVM viewModel;

    public abstract void setViewModel(MyTeamDayViewFragmentVM myTeamDayViewFragmentVM);

    public MyTeamDayViewBinding(Object obj, View view, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.recyclerView = recyclerView;
        this.swipeToRefresh = swipeRefreshLayout;
        this.tvDate = textView;
        this.tvDay = textView2;
    }
}
