/*
 * Abstract base for the inbox leave filter layout. It holds the apply and reset buttons, the close
 * image and the filter list, plus a fragment variable that a subclass sets through setFragment.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.view.inbox.MyInboxLeaveFilterFragment;

public abstract class MyInboxLeaveFilterBinding extends ViewDataBinding {

    // variables
    public MyInboxLeaveFilterFragment fragment;

    // views
    public final NeumorphButton applyButton;
    public final NeumorphButton resetButton;
    public final ImageView closeImage;
    public final RecyclerView filterList;

    // constructor
    public MyInboxLeaveFilterBinding(Object _bindingComponent, View _root,
            NeumorphButton applyButton,
            NeumorphButton resetButton,
            ImageView closeImage,
            RecyclerView filterList
    ) {
        // Zero local observable fields are reserved, so nothing in this layout is registered for
        // change callbacks.
        super(_bindingComponent, _root, 0);

        // init
        this.applyButton = applyButton;
        this.resetButton = resetButton;
        this.closeImage = closeImage;
        this.filterList = filterList;
    }

    // abstract binders
    public abstract void setFragment(MyInboxLeaveFilterFragment Fragment);
}
