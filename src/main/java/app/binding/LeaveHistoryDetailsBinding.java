/*
 * Base binding for a leave history detail screen, holding a root layout, a nested header binding
 * and three text views; the view model is supplied through the abstract setVm.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.viewmodel.leave.LeaveHistoryDetailsVM;

public abstract class LeaveHistoryDetailsBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final ImageTextHeaderBinding headerBinding;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    /**
     * The constructor does not assign this, so it is null until set.
     */
    public LeaveHistoryDetailsVM vm;

    public LeaveHistoryDetailsBinding(Object obj, View view, LinearLayout linearLayout, ImageTextHeaderBinding imageTextHeaderBinding, TextView textView, TextView textView2, TextView textView3) {
        // This reserves four local observable slots, fewer than the header binding's six, because
        // each binding counts its own slots.
        super(obj, view, 4);
        this.rootLayout = linearLayout;
        this.headerBinding = imageTextHeaderBinding;
        this.textOne = textView;
        this.textTwo = textView2;
        this.textThree = textView3;
    }

    public abstract void setVm(LeaveHistoryDetailsVM leaveHistoryDetailsVM);
}
