/*
 * Abstract base that holds final references to every view of the inbox exception details layout,
 * including a nested header binding, together with the MyInboxExceptionDetailsVM to be bound. The
 * constructor only stores what it is given. Mapping the views and binding the view model belong to
 * the subclass that implements setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.neumorphism.NeumorphButton;
import de.hdodenhof.circleimageview.CircleImageView;
import com.velnetia.kca.viewmodel.inbox.MyInboxExceptionDetailsVM;

/**
 * Details screen for an inbox exception: the approve, regularise and reject buttons, the status
 * button, the employee texts, the check-in/out list (recyclerViewFirst) and the documents list
 * (recyclerViewSecond) with its title (sixthText).
 */
abstract public class MyInboxExceptionDetailsBinding extends ViewDataBinding {

    public final NeumorphButton btnApprove;
    public final NeumorphButton btnErrorMsg;
    public final NeumorphButton btnRegularise;
    public final NeumorphButton btnReject;
    public final ConstraintLayout clRoot;
    public final CircleImageView avatarImage;
    /**
     * A nested binding for the included image-and-text header rather than a plain view.
     */
    public final ImageTextHeaderBinding includedLayout;
    public final LinearLayout llCheckInOut;
    public final RecyclerView recyclerViewFirst;
    public final RecyclerView recyclerViewSecond;
    public final TextView tvDescription;
    public final TextView tvEmployeeId;
    public final TextView tvEmployeeName;
    public final TextView tvRemarks;
    public final TextView tvSubErrorMsg;
    public final TextView sixthText;
    /**
     * Null until setViewModel stores a model.
     */
    public MyInboxExceptionDetailsVM viewModel;

    public MyInboxExceptionDetailsBinding(Object _bindingComponent, View _root, NeumorphButton btnApprove,
                                        NeumorphButton btnErrorMsg, NeumorphButton btnRegularise,
                                        NeumorphButton btnReject, ConstraintLayout clRoot,
                                        CircleImageView avatarImage, ImageTextHeaderBinding includedLayout,
                                        LinearLayout llCheckInOut, RecyclerView recyclerViewFirst,
                                        RecyclerView recyclerViewSecond, TextView tvDescription,
                                        TextView tvEmployeeId, TextView tvEmployeeName,
                                        TextView tvRemarks, TextView tvSubErrorMsg,
                                        TextView sixthText) {
        // Reserves eleven observable slots, against which the subclass can register fields of the
        // view model.
        super(_bindingComponent, _root, 11);

        this.btnApprove = btnApprove;
        this.btnErrorMsg = btnErrorMsg;
        this.btnRegularise = btnRegularise;
        this.btnReject = btnReject;
        this.clRoot = clRoot;
        this.avatarImage = avatarImage;
        this.includedLayout = includedLayout;
        this.llCheckInOut = llCheckInOut;
        this.recyclerViewFirst = recyclerViewFirst;
        this.recyclerViewSecond = recyclerViewSecond;
        this.tvDescription = tvDescription;
        this.tvEmployeeId = tvEmployeeId;
        this.tvEmployeeName = tvEmployeeName;
        this.tvRemarks = tvRemarks;
        this.tvSubErrorMsg = tvSubErrorMsg;
        this.sixthText = sixthText;
    }

    abstract public void setViewModel(MyInboxExceptionDetailsVM viewModel);
}
