/*
 * Abstract binding for a header bar with an action image button and title, subtitle, left and
 * right texts, plus a HeaderState view model set through the abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphImageButton;

import payroll.HeaderState;

public abstract class ToolbarBinding2 extends ViewDataBinding {
    public final NeumorphImageButton actionButton;
    public final TextView leftText;
    public final TextView rightText;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Null after construction; nothing in this class assigns it.
     */
    public HeaderState mViewModel;

    public abstract void setViewModel(HeaderState headerState);

    /**
     * The four TextViews are taken as title, subtitle, left, then right.
     */
    public ToolbarBinding2(Object _bindingComponent, View _root, NeumorphImageButton actionButton2, TextView titleText2, TextView subtitleText2, TextView leftText2, TextView rightText2) {
        // Reserves seven local observable-field slots.
        super(_bindingComponent, _root, 7);
        this.actionButton = actionButton2;
        this.titleText = titleText2;
        this.subtitleText = subtitleText2;
        this.leftText = leftText2;
        this.rightText = rightText2;
    }
}
