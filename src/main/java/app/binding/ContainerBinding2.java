/*
 * Abstract base for a layout with a frame container and a linear container. It holds a
 * RosterDayViewModel in mDataModel, which subclasses set through setDataModel, and its constructor
 * reserves 9 observer slots.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.profile.RosterDayViewModel;

public abstract class ContainerBinding2 extends ViewDataBinding {

    public RosterDayViewModel mDataModel;
    public final FrameLayout frameContainer;
    public final LinearLayout linearContainer;

    public ContainerBinding2(Object _bindingComponent, View _root, FrameLayout frameContainer, LinearLayout linearContainer) {
        super(_bindingComponent, _root, 9);
        this.frameContainer = frameContainer;
        this.linearContainer = linearContainer;
    }

    public abstract void setDataModel(RosterDayViewModel dataModel);

}
