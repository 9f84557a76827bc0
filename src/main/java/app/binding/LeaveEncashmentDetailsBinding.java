/*
 * Abstract binding that holds the views of a details layout and the view model field. The views
 * are two buttons, a RelativeLayout container, four detail texts and an included header binding. A
 * concrete subclass supplies setViewModel and the binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.viewmodel.leave.LeaveEncashmentDetailsVM;

public abstract class LeaveEncashmentDetailsBinding extends ViewDataBinding {

    public final NeumorphButton approveButton;

    public final NeumorphButton cancelButton;

    public final RelativeLayout detailsLayout;

    /**
     * This is the binding of an included header layout, not a view.
     */
    public final ImageTextHeaderBinding headerBinding;

    public final TextView firstDetailText;

    public final TextView secondDetailText;

    public final TextView thirdDetailText;

    public final TextView fourthDetailText;

    public LeaveEncashmentDetailsVM viewModel;

    public LeaveEncashmentDetailsBinding(Object obj, View root,
                                        NeumorphButton approveButton,
                                        NeumorphButton cancelButton,
                                        RelativeLayout detailsLayout,
                                        ImageTextHeaderBinding headerBinding,
                                        TextView firstDetailText,
                                        TextView secondDetailText,
                                        TextView thirdDetailText,
                                        TextView fourthDetailText) {
        // 8 is the number of observable listener slots the base class reserves, so a subclass may
        // register up to eight fields by local id.
        super(obj, root, 8);
        this.approveButton = approveButton;
        this.cancelButton = cancelButton;
        this.detailsLayout = detailsLayout;
        this.headerBinding = headerBinding;
        this.firstDetailText = firstDetailText;
        this.secondDetailText = secondDetailText;
        this.thirdDetailText = thirdDetailText;
        this.fourthDetailText = fourthDetailText;
    }

    public abstract void setViewModel(LeaveEncashmentDetailsVM leaveEncashmentDetailsVM);
}
