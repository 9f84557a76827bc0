/*
 * Abstract binding for a team screen: a LeaveFormBinding2 used as the header, a ViewPager2 for
 * team pages, four text views, and a MyTeamVM that a concrete subclass sets through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.velnetia.kca.viewmodel.team.MyTeamVM;

public abstract class MyTeamBinding extends ViewDataBinding {
    public final LeaveFormBinding2 headerBinding;
    public final ViewPager2 teamPager;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final TextView statusText;

    public MyTeamVM viewModel;

    public MyTeamBinding(Object component, View root,
                            LeaveFormBinding2 leaveFormBinding2,
                            ViewPager2 teamPager, TextView tvTitle, TextView tvSubtitle,
                            TextView tvCount, TextView tvStatus) {
        // Reserves six local observable slots for the subclass's registrations.
        super(component, root, 6);
        this.headerBinding = leaveFormBinding2;
        this.teamPager = teamPager;
        this.titleText = tvTitle;
        this.subtitleText = tvSubtitle;
        this.countText = tvCount;
        this.statusText = tvStatus;
    }

    public abstract void setViewModel(MyTeamVM viewModel);
}
