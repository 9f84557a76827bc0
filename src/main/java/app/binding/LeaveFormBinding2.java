/*
 * Declares the views of a form layout: a back button, close and clear buttons, attach and submit
 * image buttons, a card, an input field, body and root layouts, and four text views. It also
 * declares a SearchViewModel variable that a concrete subclass receives through setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.attendance3.SearchViewModel;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphCardView;
import com.velnetia.kca.neumorphism.NeumorphImageButton;

public abstract class LeaveFormBinding2 extends ViewDataBinding {

    public SearchViewModel viewModel;

    public LeaveFormBinding2(Object _bindingComponent, View _root, NeumorphButton backButton, ImageButton closeButton, NeumorphImageButton attachButton, NeumorphImageButton submitButton, NeumorphCardView formCard, EditText inputField, NeumorphImageButton clearButton, LinearLayout bodyLayout, RelativeLayout rootLayout, TextView titleText, TextView dateText, TextView statusText, TextView amountText) {
        // 9 is the number of local observable slots a subclass may register through
        // updateRegistration.
        super(_bindingComponent, _root, 9);
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.attachButton = attachButton;
        this.submitButton = submitButton;
        this.formCard = formCard;
        this.inputField = inputField;
        this.clearButton = clearButton;
        this.bodyLayout = bodyLayout;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.amountText = amountText;
    }

    public final NeumorphButton backButton;

    public final ImageButton closeButton;

    public final NeumorphImageButton attachButton;

    public final NeumorphImageButton submitButton;

    public final NeumorphCardView formCard;

    public final EditText inputField;

    public final NeumorphImageButton clearButton;

    public final LinearLayout bodyLayout;

    public final RelativeLayout rootLayout;

    public final TextView titleText;

    public final TextView dateText;

    public final TextView statusText;

    public final TextView amountText;

    public abstract void setViewModel(SearchViewModel newViewModel);
}
