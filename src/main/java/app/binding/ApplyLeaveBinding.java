/*
 * Abstract data-binding base for a leave application form. It holds final references to the form's
 * text inputs, buttons, labels, cards, attachment list and an included header binding, plus the
 * view model slot that a concrete subclass fills through setViewModel. Subclasses map the views
 * and pass them in, and the constructor only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.viewmodel.leave.ApplyLeaveVM;

public abstract class ApplyLeaveBinding extends ViewDataBinding {
    public final NeumorphButton cancelButton;
    public final TextInputEditText startDayInput;
    public final TextInputEditText attachmentInput;
    public final TextInputEditText endDayInput;
    public final Button submitButton;
    public final TextView title;
    public final ImageTextHeaderBinding attachmentSection;
    public final RecyclerView attachmentList;
    public final NeumorphCardView durationCard;
    public final TextView labelOne;
    public final TextView labelTwo;
    public ApplyLeaveVM mViewModel;
    public final NeumorphCardView reasonCard;

    /**
     * Arguments arrive in a different order from the field declarations, so callers must follow
     * this parameter list, not the field list.
     */
    public ApplyLeaveBinding(Object _bindingComponent, View _root, TextView title, Button submitButton, NeumorphButton cancelButton, NeumorphCardView reasonCard, TextInputEditText endDayInput, TextInputEditText attachmentInput, NeumorphCardView durationCard, TextInputEditText startDayInput, ImageTextHeaderBinding attachmentSection, RecyclerView attachmentList, TextView labelOne, TextView labelTwo) {
        // The third argument reserves 11 local observable slots in ViewDataBinding. That is the
        // number of observables a subclass may register by index.
        super(_bindingComponent, _root, 11);
        this.title = title;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.reasonCard = reasonCard;
        this.endDayInput = endDayInput;
        this.attachmentInput = attachmentInput;
        this.durationCard = durationCard;
        this.startDayInput = startDayInput;
        this.attachmentSection = attachmentSection;
        this.attachmentList = attachmentList;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    public abstract void setViewModel(ApplyLeaveVM viewModel);
}
