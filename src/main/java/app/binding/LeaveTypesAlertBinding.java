/*
 * Holds the RecyclerView and container LinearLayout of a leave-types alert layout, and inflates
 * that layout through data binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetia.kca.R;

public abstract class LeaveTypesAlertBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final RecyclerView recyclerView;

    public LeaveTypesAlertBinding(Object obj, View view, RecyclerView recyclerView, LinearLayout linearLayout) {
        // Zero observable slots, so this binding watches nothing.
        super(obj, view, 0);
        this.recyclerView = recyclerView;
        this.container = linearLayout;
    }

    /**
     * Inflates with no parent and without attaching, leaving placement of the root to the caller;
     * the cast holds only while the layout maps to this binding type.
     */
    public static LeaveTypesAlertBinding inflate(LayoutInflater layoutInflater) {
        return (LeaveTypesAlertBinding) DataBindingUtil.inflate(layoutInflater, R.layout.custom_alert_leave_types, null, false);
    }
}
