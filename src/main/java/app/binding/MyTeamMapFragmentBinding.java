/*
 * Abstract binding for the team map screen. It holds two image buttons and the map container as
 * final fields, plus a view model and the hosting MyTeamMapFragment, each set through its own
 * abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphImageButton;
import com.velnetia.kca.view.team.MyTeamMapFragment;
import com.velnetia.kca.viewmodel.team.MyTeamMapFragmentVM;

abstract public class MyTeamMapFragmentBinding extends ViewDataBinding {

    public final NeumorphImageButton firstButton;
    public final NeumorphImageButton secondButton;
    public final RelativeLayout mapLayout;
    public MyTeamMapFragmentVM viewModel;
    public MyTeamMapFragment fragment;

    public MyTeamMapFragmentBinding(Object _bindingComponent, View _root, NeumorphImageButton firstButton,
                        NeumorphImageButton secondButton, RelativeLayout mapLayout) {
        // No observable slots are reserved, so only the two setters can change what is bound.
        super(_bindingComponent, _root, 0);
        
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.mapLayout = mapLayout;
    }

    abstract public void setViewModel(MyTeamMapFragmentVM viewModel);
    abstract public void setFragment(MyTeamMapFragment fragment);

}
