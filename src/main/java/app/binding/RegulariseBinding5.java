/*
 * Abstract binding for a regularise form: title, date and time buttons, a reason input, submit and
 * cancel buttons, two lists, and texts for date, start, end, total, status and balance, grouped
 * under header, reason and action layouts. It also nests an ImageTextHeaderBinding and holds a
 * RegulariseVM passed through the abstract setter, which a concrete subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.exceptions.RegulariseVM;

public abstract class RegulariseBinding5 extends ViewDataBinding {
    public final TextView balanceText;
    public final LinearLayout headerLayout;
    public final LinearLayout actionLayout;
    public final TextInputEditText reasonInput;
    public final LinearLayout reasonLayout;
    public final TextView startText;
    public final TextView statusText;
    public final TextView endText;
    public final TextView titleText;
    public final TextView totalText;
    public final TextView dateText;
    public final NeumorphButton dateButton;
    public final NeumorphButton submitButton;
    public final NeumorphButton cancelButton;
    public final RecyclerView historyList;
    public final RecyclerView leaveList;
    public final NeumorphButton timeButton;
    /**
     * Nested binding of an included layout, not a view; its views are reached through it.
     */
    public final ImageTextHeaderBinding contentBinding;
    /**
     * Named viewModel rather than mViewModel; null until assigned outside this class.
     */
    public RegulariseVM viewModel;

    public abstract void setViewModel(RegulariseVM regulariseVM);

    /**
     * Four NeumorphButtons and seven TextViews share types, so the compiler cannot catch a swap
     * among them; parameters follow the order given here, not the field declaration order.
     */
    public RegulariseBinding5(Object _bindingComponent, View _root, TextView titleText2, NeumorphButton submitButton2, NeumorphButton cancelButton2, TextInputEditText reasonInput2, NeumorphButton dateButton2, NeumorphButton timeButton2, ImageTextHeaderBinding contentBinding2, LinearLayout headerLayout2, LinearLayout reasonLayout2, LinearLayout actionLayout2, RecyclerView leaveList2, RecyclerView historyList2, TextView dateText2, TextView startText2, TextView endText2, TextView totalText2, TextView statusText2, TextView balanceText2) {
        // Reserves 25 local observable-field slots in ViewDataBinding.
        super(_bindingComponent, _root, 25);
        this.titleText = titleText2;
        this.submitButton = submitButton2;
        this.cancelButton = cancelButton2;
        this.reasonInput = reasonInput2;
        this.dateButton = dateButton2;
        this.timeButton = timeButton2;
        this.contentBinding = contentBinding2;
        this.headerLayout = headerLayout2;
        this.reasonLayout = reasonLayout2;
        this.actionLayout = actionLayout2;
        this.leaveList = leaveList2;
        this.historyList = historyList2;
        this.dateText = dateText2;
        this.startText = startText2;
        this.endText = endText2;
        this.totalText = totalText2;
        this.statusText = statusText2;
        this.balanceText = balanceText2;
    }
}
