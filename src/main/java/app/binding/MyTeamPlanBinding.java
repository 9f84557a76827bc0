/*
 * Abstract holder for an included header binding, a RecyclerView list and a title text, plus the
 * MyTeamPlanVM that a subclass binds through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.viewmodel.team.MyTeamPlanVM;

public abstract class MyTeamPlanBinding extends ViewDataBinding {

    public final ImageButtonRowBinding headerBinding;

    public final RecyclerView teamList;

    public final TextView titleText;

    public MyTeamPlanVM viewModel;

    public MyTeamPlanBinding(Object obj, View root, ImageButtonRowBinding headerBinding,
                            RecyclerView teamList, TextView titleText) {
        // 1 reserves one observable listener slot for the subclass.
        super(obj, root, 1);
        this.headerBinding = headerBinding;
        this.teamList = teamList;
        this.titleText = titleText;
    }

    public abstract void setViewModel(MyTeamPlanVM viewModel);
}
