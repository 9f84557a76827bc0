/*
 * Declares a header layout with previous and next image buttons, a container LinearLayout, a
 * header ConstraintLayout and four TextViews, plus an mLeaveBalance variable of type
 * CheckInLocationViewModel that a concrete subclass sets through setLeaveBalance.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.face.CheckInLocationViewModel;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    public final NeumorphImageButton buttonPrev;
    public final NeumorphImageButton buttonNext;
    public final LinearLayout layoutContainer;
    public final ConstraintLayout layoutHeader;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;
    public CheckInLocationViewModel mLeaveBalance;

    public ProfileHeaderBinding(Object _bindingComponent, View _root
        , NeumorphImageButton buttonPrev, NeumorphImageButton buttonNext, LinearLayout layoutContainer
        , ConstraintLayout layoutHeader, TextView textFirst, TextView textSecond, TextView textThird
        , TextView textFourth) {
        // Four observable slots are reserved for the subclass.
        super(_bindingComponent, _root, 4);
        this.buttonPrev = buttonPrev;
        this.buttonNext = buttonNext;
        this.layoutContainer = layoutContainer;
        this.layoutHeader = layoutHeader;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
    }
    /**
     * The constructor never assigns mLeaveBalance, so it is null until a subclass stores a value
     * here.
     */
    public abstract void setLeaveBalance(CheckInLocationViewModel LeaveBalance);
}
