/*
 * Abstract base for the dashboard layout. It holds final references to the swipe-refresh list, the
 * check-in status area with its progress bar, and the included header binding. A subclass stores
 * the DashboardVM and binds it through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnetia.kca.viewmodel.dashboard.DashboardVM;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

abstract public class DashboardBinding extends ViewDataBinding {

    public final CircularProgressBar progressBar;
    public final FrameLayout checkInStatusLayout;
    public final ImageView checkInIcon;
    /**
     * A nested binding for the included header layout rather than a plain view;
     * DashboardBindingImpl forwards view models and lifecycle calls to it.
     */
    public final LayoutHeaderDashboardBinding headerLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView checkInStatusText;

    public DashboardVM viewModel;

    public DashboardBinding(Object _bindingComponent, View _root,
                                CircularProgressBar progressBar, FrameLayout checkInStatusLayout,
                                ImageView checkInIcon, LayoutHeaderDashboardBinding headerLayout,
                                RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
                                TextView checkInStatusText) {
        // One observable slot, which DashboardBindingImpl uses to watch the included header
        // binding.
        super(_bindingComponent, _root, 1);
        
        this.progressBar = progressBar;
        this.checkInStatusLayout = checkInStatusLayout;
        this.checkInIcon = checkInIcon;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.checkInStatusText = checkInStatusText;
    }

    abstract public void setViewModel(DashboardVM viewModel);
}
