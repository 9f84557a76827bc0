/*
 * Declares the views of an exception approve-or-reject layout. These are a submit button, a detail
 * card, a remark input, a circular avatar image, an included header binding kept as loader, and
 * eight text views. It also declares two variables, the screen's activity and its view model, each
 * supplied through its own abstract setter to a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.velnetia.kca.view.inbox.MyInboxApproveRejectExceptionActivity;
import com.velnetia.kca.viewmodel.inbox.MyInboxApproveRejectExceptionVM;

public abstract class ExceptionApproveBinding extends ViewDataBinding {

    public MyInboxApproveRejectExceptionActivity activity;

    public MyInboxApproveRejectExceptionVM viewModel;

    public ExceptionApproveBinding(Object _bindingComponent, View _root, NeumorphButton submitButton, NeumorphCardView detailCard, TextInputEditText remarkInput, CircleImageView avatarImage, ImageTextHeaderBinding nestedLoader, TextView titleText, TextView dateText, TextView subjectText, TextView typeText, TextView employeeNameText, TextView reasonText, TextView amountText, TextView remarkText) {
        // 28 is the number of local observable slots a subclass may register through
        // updateRegistration.
        super(_bindingComponent, _root, 28);
        this.submitButton = submitButton;
        this.detailCard = detailCard;
        this.remarkInput = remarkInput;
        this.avatarImage = avatarImage;
        // The included header binding arrives as nestedLoader and is stored under the name loader.
        this.loader = nestedLoader;
        this.titleText = titleText;
        this.dateText = dateText;
        this.subjectText = subjectText;
        this.typeText = typeText;
        this.employeeNameText = employeeNameText;
        this.reasonText = reasonText;
        this.amountText = amountText;
        this.remarkText = remarkText;
    }

    public final NeumorphButton submitButton;

    public final NeumorphCardView detailCard;

    public final TextInputEditText remarkInput;

    public final CircleImageView avatarImage;

    public final ImageTextHeaderBinding loader;

    public final TextView titleText;

    public final TextView dateText;

    public final TextView subjectText;

    public final TextView typeText;

    public final TextView employeeNameText;

    public final TextView reasonText;

    public final TextView amountText;

    public final TextView remarkText;

    public abstract void setActivity(MyInboxApproveRejectExceptionActivity newActivity);

    public abstract void setViewModel(MyInboxApproveRejectExceptionVM newViewModel);
}
