/*
 * Holds the views of a team filter screen: clear and filter buttons, a header image and a list,
 * plus the MyTeamFilterFragment the layout binds. mFragment starts null and is set only through a
 * subclass's setFragment. The constructor stores the views and sizes the binding for zero observed
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.view.team.MyTeamFilterFragment;

public abstract class MyTeamFilterBinding extends ViewDataBinding {
    public final NeumorphButton clearButton;
    public final ImageView ivHeader;
    public MyTeamFilterFragment mFragment;
    public final NeumorphButton filterButton;
    public final RecyclerView recyclerView;

    public abstract void setFragment(MyTeamFilterFragment myTeamFilterFragment);

    public MyTeamFilterBinding(Object obj, View view, NeumorphButton neumorphButton, NeumorphButton neumorphButton2, ImageView imageView, RecyclerView recyclerView) {
        super(obj, view, 0);
        this.clearButton = neumorphButton;
        this.filterButton = neumorphButton2;
        this.ivHeader = imageView;
        this.recyclerView = recyclerView;

    }
}
