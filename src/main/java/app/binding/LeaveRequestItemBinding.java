/*
 * Abstract binding for a leave request card with approve and reject buttons and four text views
 * for type, from, to and reason. A concrete subclass receives the LeaveRequest and the adapter's
 * Listener through the two setters, while this class only stores the views and those two public
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.model.leave.LeaveRequest;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.view.leave.LeaveRequestsAdapter;

public abstract class LeaveRequestItemBinding extends ViewDataBinding {

    public final NeumorphButton approveButton;
    public final NeumorphButton rejectButton;
    public final CardView cardView;
    public final TextView typeText;
    public final TextView fromText;
    public final TextView toText;
    public final TextView reasonText;

    public LeaveRequestsAdapter.Listener listener;
    public LeaveRequest leaveRequest;

    public LeaveRequestItemBinding(Object component, View root, NeumorphButton buttonApprove,
            NeumorphButton buttonReject, CardView cardView, TextView tvType, TextView tvFrom,
            TextView tvTo, TextView tvReason) {
        // No local observable slots are reserved, so nothing here observes the LeaveRequest.
        super(component, root, 0);
        this.approveButton = buttonApprove;
        this.rejectButton = buttonReject;
        this.cardView = cardView;
        this.typeText = tvType;
        this.fromText = tvFrom;
        this.toText = tvTo;
        this.reasonText = tvReason;
    }

    public abstract void setListener(LeaveRequestsAdapter.Listener listener);

    public abstract void setLeaveRequest(LeaveRequest leaveRequest);
}
