/*
 * Abstract binding for a team day view detail layout. It stores the close button, avatar, an
 * included toolbar binding, a scroll container, a list and six labels, plus a view model that a
 * concrete subclass sets in setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.neumorphism.NeumorphImageButton;
import de.hdodenhof.circleimageview.CircleImageView;
import com.velnetia.kca.viewmodel.team.MyTeamDayViewDetailVM;

public abstract class TeamDayViewDetailBinding extends ViewDataBinding {
    public final CircleImageView avatar;
    public final NeumorphImageButton closeButton;
    public final RecyclerView list;
    public final NestedScrollView scrollContainer;
    public final TextView labelFive;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelSix;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final DialogBinding2 toolbar;
    public MyTeamDayViewDetailVM viewModel;
    /**
     * Parameters run in a different order from the field declarations, so callers must follow this
     * parameter list.
     */
    public TeamDayViewDetailBinding(Object _bindingComponent, View _root, NeumorphImageButton closeButton, CircleImageView avatar, DialogBinding2 toolbar, NestedScrollView scrollContainer, RecyclerView list, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix) {
        // Reserves six local observable slots for a subclass to register observables in.
        super(_bindingComponent, _root, 6);
        this.closeButton = closeButton;
        this.avatar = avatar;
        this.toolbar = toolbar;
        this.scrollContainer = scrollContainer;
        this.list = list;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
    }
    public abstract void setViewModel(MyTeamDayViewDetailVM viewModel);
}
