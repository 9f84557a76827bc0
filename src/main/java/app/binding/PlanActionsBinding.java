/*
 * Abstract binding for the plan-actions header: call, cancel and check-in buttons plus title,
 * subtitle and waiting-count text. It is driven by a ProfileCheckInViewModel; MapPlanVisitsBinding
 * supplies that from its view model's header state.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.neumorphism.NeumorphImageButton;
import app.ui.checkin.ProfileCheckInViewModel;

public abstract class PlanActionsBinding extends ViewDataBinding {
    public final NeumorphImageButton btnCall;
    public final NeumorphImageButton btnCancel;
    /**
     * Holds the check-in button passed in as btnCheckIn.
     */
    public final NeumorphButton btn_check_in;
    public ProfileCheckInViewModel viewModel;
    public final TextView tvTitle;
    public final TextView tvSubTitle;
    public final TextView tvWaitingCount;

    public PlanActionsBinding(Object _bindingComponent, View _root, NeumorphImageButton btnCall, NeumorphImageButton btnCancel, NeumorphButton btnCheckIn, TextView tvTitle, TextView tvSubTitle, TextView tvWaitingCount) {
        // Seven local field ids are reserved for observables the subclass may register.
        super(_bindingComponent, _root, 7);
        this.btnCall = btnCall;
        this.btnCancel = btnCancel;
        this.btn_check_in = btnCheckIn;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvWaitingCount = tvWaitingCount;
    }

    /**
     * Implementations store the model and request a rebind; MapPlanVisitsBinding may pass null
     * when it has no view model.
     */
    public abstract void setViewModel(ProfileCheckInViewModel profileCheckInViewModel);
}
