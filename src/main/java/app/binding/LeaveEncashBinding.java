/*
 * Describes a leave-encashment layout with a submit button and three text views, plus two
 * variables, the LeaveEncashmentResponse and a LeaveEncashRequestsAdapter.ItemClickListener, which
 * a concrete subclass accepts through its setters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.model.leave.LeaveEncashmentResponse;
import com.velnetia.kca.neumorphism.NeumorphButton;
import com.velnetia.kca.view.leave.LeaveEncashRequestsAdapter;

public abstract class LeaveEncashBinding extends ViewDataBinding {
    public final NeumorphButton buttonSubmit;
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public LeaveEncashRequestsAdapter.ItemClickListener mAdapterListener;
    public LeaveEncashmentResponse mLeaveEncashment;

    public LeaveEncashBinding(Object _bindingComponent, View _root
        , NeumorphButton buttonSubmit, TextView textFirst, TextView textSecond, TextView textThird) {
        // No observable slots are reserved for field-change tracking.
        super(_bindingComponent, _root, 0);
        this.buttonSubmit = buttonSubmit;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }
    /**
     * The setter is named setListener while the stored field is mAdapterListener, so callers must
     * use this name.
     */
    public abstract void setListener(LeaveEncashRequestsAdapter.ItemClickListener Listener);
    public abstract void setLeaveEncashment(LeaveEncashmentResponse LeaveEncashment);
}
