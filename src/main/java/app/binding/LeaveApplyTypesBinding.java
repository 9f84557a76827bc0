/*
 * Abstract base binding holding one label text view and a LeaveApplyTypes field, with
 * setLeaveApplyTypes left to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnetia.kca.model.leave.LeaveApplyTypes;

public abstract class LeaveApplyTypesBinding extends ViewDataBinding {
    public final TextView labelText;

    public LeaveApplyTypesBinding(Object component, View root,
                                     TextView labelText) {
        // Zero listener slots, so nothing observable is registered through this base.
        super(component, root, 0);
        this.labelText = labelText;
    }

    public LeaveApplyTypes leaveTypes;

    public abstract void setLeaveApplyTypes(LeaveApplyTypes vm);

}
