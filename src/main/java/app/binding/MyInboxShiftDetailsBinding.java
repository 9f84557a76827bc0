/*
 * Holds the views of an inbox shift-details layout and a MyInboxShiftDetailsVM slot set through an
 * abstract setter. The views are a toolbar header, two included DetailsBinding2 sections, three
 * buttons, an avatar, name, date and status texts, and their containers.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;
import de.hdodenhof.circleimageview.CircleImageView;
import com.velnetia.kca.viewmodel.inbox.MyInboxShiftDetailsVM;

public abstract class MyInboxShiftDetailsBinding extends ViewDataBinding {
    public MyInboxShiftDetailsVM viewModel;
    /**
     * headerLayout and footerLayout are both included bindings of the same DetailsBinding2 type;
     * only the constructor argument each came from tells them apart.
     */
    public final DetailsBinding2 headerLayout;
    public final NeumorphButton firstButton;
    public final NeumorphButton secondButton;
    public final NeumorphButton thirdButton;
    public final ConstraintLayout contentLayout;
    public final DetailsBinding2 footerLayout;
    public final CircleImageView avatar;
    public final ImageTextHeaderBinding toolbar;
    public final LinearLayout container;
    public final TextView nameText;
    public final TextView dateText;
    public final TextView statusText;

    public MyInboxShiftDetailsBinding(Object _bindingComponent, View _root,
            DetailsBinding2 headerLayout, NeumorphButton firstButton, NeumorphButton secondButton,
            NeumorphButton thirdButton, ConstraintLayout contentLayout, DetailsBinding2 footerLayout,
            CircleImageView avatar, ImageTextHeaderBinding toolbar, LinearLayout container, TextView nameText,
            TextView dateText, TextView statusText) {
        // Seven observable local fields may be registered. The twelve references are stored in
        // parameter order, so callers must pass them in exactly that order.
        super(_bindingComponent, _root, 7);
        this.headerLayout = headerLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.avatar = avatar;
        this.toolbar = toolbar;
        this.container = container;
        this.nameText = nameText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    public abstract void setViewModel(MyInboxShiftDetailsVM myInboxShiftDetailsVM);
}
